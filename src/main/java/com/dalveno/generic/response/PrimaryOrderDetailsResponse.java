package com.dalveno.generic.response;

public class PrimaryOrderDetailsResponse extends BaseResponse {

    private PrimaryOrderDetailsResponseData data;

    public PrimaryOrderDetailsResponseData getData() {
        return data;
    }
}
