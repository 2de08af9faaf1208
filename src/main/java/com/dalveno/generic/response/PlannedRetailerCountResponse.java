package com.dalveno.generic.response;

public class PlannedRetailerCountResponse extends BaseResponse {

    private PlannedRetailerCountResponseData data;

    public PlannedRetailerCountResponseData getData() {
        return data;
    }
}
