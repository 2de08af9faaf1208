package com.dalveno.generic.response;

public class RetailerToDealerDeliveryDetailsResponse extends BaseResponse {

    private RetailerToDealerDeliveryDetailsResponseData data;

    public RetailerToDealerDeliveryDetailsResponseData getData() {
        return data;
    }
}
