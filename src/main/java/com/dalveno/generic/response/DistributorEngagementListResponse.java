package com.dalveno.generic.response;

public class DistributorEngagementListResponse extends BaseResponse {

    private DistributorEngagementListResponseData data;

    public DistributorEngagementListResponseData getData() {
        return data;
    }
}
