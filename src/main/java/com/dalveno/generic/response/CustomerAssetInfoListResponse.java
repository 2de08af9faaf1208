package com.dalveno.generic.response;

public class CustomerAssetInfoListResponse extends BaseResponse {

    private CustomerAssetInfoListResponseData data;

    public CustomerAssetInfoListResponseData getData() {
        return data;
    }
}
