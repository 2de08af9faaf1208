package com.dalveno.generic.response;

public class CustomerPaymentDetailsResponse extends BaseResponse {

    private CustomerPaymentDetailsResponseData data;

    public CustomerPaymentDetailsResponseData getData() {
        return data;
    }
}
