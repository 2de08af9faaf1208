package com.dalveno.generic.response;

public class CustomerDeliveryAdviceResponse extends BaseResponse {

    private CustomerDeliveryAdviceResponseData data;

    public CustomerDeliveryAdviceResponseData getData() {
        return data;
    }
}
