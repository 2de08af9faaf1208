package com.dalveno.generic.response;

public class FenroBexResetResponse extends BaseResponse {

    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }
}
