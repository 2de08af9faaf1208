package com.dalveno.generic.response;

public class ReturnedProductListResponse extends BaseResponse {

    private ReturnedProductListResponseData data;

    public ReturnedProductListResponseData getData() {
        return data;
    }
}
