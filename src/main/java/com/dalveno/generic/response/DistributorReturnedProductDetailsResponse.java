package com.dalveno.generic.response;

public class DistributorReturnedProductDetailsResponse extends BaseResponse {

    private DistributorReturnedProductDetailsResponseData data;

    public DistributorReturnedProductDetailsResponseData getData() {
        return data;
    }
}
