package com.dalveno.generic.response;

public class DealerDeliveryDetailsResponse extends BaseResponse {

    private DealerDeliveryDetailsResponseData data;

    public DealerDeliveryDetailsResponseData getData() {
        return data;
    }
}
