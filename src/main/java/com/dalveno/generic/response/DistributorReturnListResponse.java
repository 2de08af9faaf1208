package com.dalveno.generic.response;

public class DistributorReturnListResponse extends BaseResponse {

    private DistributorReturnListResponseData data;

    public DistributorReturnListResponseData getData() {
        return data;
    }
}
