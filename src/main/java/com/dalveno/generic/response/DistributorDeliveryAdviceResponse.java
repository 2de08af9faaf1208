package com.dalveno.generic.response;

public class DistributorDeliveryAdviceResponse extends BaseResponse {

    private DistributorDeliveryAdviceResponseData data;

    public DistributorDeliveryAdviceResponseData getData() {
        return data;
    }
}
