package com.dalveno.generic.response;

public class DistributorDeliveryDetailsResponse extends BaseResponse {

    private DistributorDeliveryDetailsResponseData data;

    public DistributorDeliveryDetailsResponseData getData() {
        return data;
    }
}
