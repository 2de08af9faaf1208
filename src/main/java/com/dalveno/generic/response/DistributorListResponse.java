package com.dalveno.generic.response;

public class DistributorListResponse extends BaseResponse {

    private DistributorListResponseData data;

    public DistributorListResponseData getData() {
        return data;
    }
}
