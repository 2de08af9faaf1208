package com.dalveno.generic.response;

public class DistributorReturnStockListResponse extends BaseResponse {

    private DistributorReturnStockListResponseData data;

    public DistributorReturnStockListResponseData getData() {
        return data;
    }
}
