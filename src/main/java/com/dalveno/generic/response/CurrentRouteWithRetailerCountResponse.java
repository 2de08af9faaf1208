package com.dalveno.generic.response;

public class CurrentRouteWithRetailerCountResponse extends BaseResponse {

    private CurrentRouteWithRetailerCountResponseData data;

    public CurrentRouteWithRetailerCountResponseData getData() {
        return data;
    }
}
