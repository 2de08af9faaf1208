package com.dalveno.generic.response;

public class RetailerToElvaRixDetailsResponse extends BaseResponse {

    private RetailerToElvaRixDetailsResponseData data;

    public RetailerToElvaRixDetailsResponseData getData() {
        return data;
    }
}
