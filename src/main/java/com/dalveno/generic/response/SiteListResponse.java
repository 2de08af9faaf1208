package com.dalveno.generic.response;

public class SiteListResponse extends BaseResponse {

    private SiteListResponseData data;

    public SiteListResponseData getData() {
        return data;
    }
}
