package com.dalveno.generic.response;

public class ProductTypeListResponse extends BaseResponse {

    private ProductTypeListResponseData data;

    public ProductTypeListResponseData getData() {
        return data;
    }
}
