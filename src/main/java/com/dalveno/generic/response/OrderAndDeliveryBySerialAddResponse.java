package com.dalveno.generic.response;

public class OrderAndDeliveryBySerialAddResponse extends BaseResponse {

    private OrderAndDeliveryBySerialAddResponseData data;

    public OrderAndDeliveryBySerialAddResponseData getData() {
        return data;
    }
}
