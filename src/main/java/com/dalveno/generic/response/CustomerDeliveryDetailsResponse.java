package com.dalveno.generic.response;

public class CustomerDeliveryDetailsResponse extends BaseResponse {

    private CustomerDeliveryDetailsResponseData data;

    public CustomerDeliveryDetailsResponseData getData() {
        return data;
    }
}
