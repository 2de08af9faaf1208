package com.dalveno.generic.response;

public class DistributorSalesListResponse extends BaseResponse {

    private DistributorSalesListResponseData data;

    public DistributorSalesListResponseData getData() {
        return data;
    }
}
