package com.dalveno.generic.response;

public class GarvoTecListResponse extends BaseResponse {

    private GarvoTecListResponseData data;

    public GarvoTecListResponseData getData() {
        return data;
    }
}
