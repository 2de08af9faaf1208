package com.dalveno.generic.response;

public class ProductLineListResponse extends BaseResponse {

    private ProductLineListResponseData data;

    public ProductLineListResponseData getData() {
        return data;
    }
}
