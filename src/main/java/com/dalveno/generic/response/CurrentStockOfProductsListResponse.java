package com.dalveno.generic.response;

public class CurrentStockOfProductsListResponse extends BaseResponse {

    private CurrentStockOfProductsListResponseData data;

    public CurrentStockOfProductsListResponseData getData() {
        return data;
    }
}
