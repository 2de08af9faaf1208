package com.dalveno.generic.response;

public class DistributorTypeListResponse extends BaseResponse {

    private DistributorTypeListResponseData data;

    public DistributorTypeListResponseData getData() {
        return data;
    }
}
