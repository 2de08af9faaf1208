package com.dalveno.generic.response;

public class OrderApproveResponse extends BaseResponse {

    private OrderApproveResponseData data;

    public OrderApproveResponseData getData() {
        return data;
    }
}
