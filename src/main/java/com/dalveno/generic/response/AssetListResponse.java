package com.dalveno.generic.response;

public class AssetListResponse extends BaseResponse {

    private AssetListResponseData data;

    public AssetListResponseData getData() {
        return data;
    }
}
