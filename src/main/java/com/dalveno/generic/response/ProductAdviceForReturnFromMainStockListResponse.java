package com.dalveno.generic.response;

public class ProductAdviceForReturnFromMainStockListResponse extends BaseResponse {

    private ProductAdviceForReturnFromMainStockListResponseData data;

    public ProductAdviceForReturnFromMainStockListResponseData getData() {
        return data;
    }
}
