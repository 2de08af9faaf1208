package com.dalveno.generic.response;

public class ProductGroupListResponse extends BaseResponse {

    private ProductGroupListResponseData data;

    public ProductGroupListResponseData getData() {
        return data;
    }
}
