package com.dalveno.generic.response;

public class OrderAndDeliveryBySerialAddResponseData {

    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }
}
