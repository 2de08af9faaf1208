package com.dalveno.generic.response;

public class ProductBrandListResponse extends BaseResponse {

    private ProductBrandListResponseData data;

    public ProductBrandListResponseData getData() {
        return data;
    }
}
