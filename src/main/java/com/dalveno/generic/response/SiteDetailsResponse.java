package com.dalveno.generic.response;

public class SiteDetailsResponse extends BaseResponse {

    private SiteDetailsResponseData data;

    public SiteDetailsResponseData getData() {
        return data;
    }
}
