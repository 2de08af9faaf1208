package com.dalveno.generic.response;

public class ElvaRixDetailsResponse extends BaseResponse {

    private ElvaRixDetailsResponseData data;

    public ElvaRixDetailsResponseData getData() {
        return data;
    }
}
