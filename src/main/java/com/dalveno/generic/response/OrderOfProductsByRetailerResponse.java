package com.dalveno.generic.response;

public class OrderOfProductsByRetailerResponse extends BaseResponse {

    private OrderOfProductsByRetailerResponseData data;

    public OrderOfProductsByRetailerResponseData getData() {
        return data;
    }
}
