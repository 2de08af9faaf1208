package com.dalveno.generic.response;

public class CampaignListResponse extends BaseResponse {

    private CampaignListResponseData data;

    public CampaignListResponseData getData() {
        return data;
    }
}
