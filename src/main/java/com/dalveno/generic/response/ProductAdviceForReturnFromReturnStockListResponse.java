package com.dalveno.generic.response;

public class ProductAdviceForReturnFromReturnStockListResponse extends BaseResponse {

    private ProductAdviceForReturnFromReturnStockListResponseData data;

    public ProductAdviceForReturnFromReturnStockListResponseData getData() {
        return data;
    }
}
