package com.dalveno.generic.response;

public class DistributorPaymentDetailsResponse extends BaseResponse {

    private DistributorPaymentDetailsResponseData data;

    public DistributorPaymentDetailsResponseData getData() {
        return data;
    }
}
