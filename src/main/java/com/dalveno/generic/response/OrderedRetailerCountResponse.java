package com.dalveno.generic.response;

public class OrderedRetailerCountResponse extends BaseResponse {

    private OrderedRetailerCountResponseData data;

    public OrderedRetailerCountResponseData getData() {
        return data;
    }
}
