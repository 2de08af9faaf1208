package com.dalveno.generic.response;

public class VisitedRetailerCountResponse extends BaseResponse {

    private VisitedRetailerCountResponseData data;

    public VisitedRetailerCountResponseData getData() {
        return data;
    }
}
