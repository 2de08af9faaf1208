package com.dalveno.generic.response;

public class DistributorDetailsResponse extends BaseResponse {

    private DistributorDetailsResponseData data;

    public DistributorDetailsResponseData getData() {
        return data;
    }
}
