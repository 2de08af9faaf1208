package com.dalveno.generic.response;

public class ProductAndSerialListResponse extends BaseResponse {

    private ProductAndSerialListResponseData data;

    public ProductAndSerialListResponseData getData() {
        return data;
    }
}
