package com.dalveno.generic.response;

public class DrabeNorDetailsResponse extends BaseResponse {

    private DrabeNorDetailsResponseData data;

    public DrabeNorDetailsResponseData getData() {
        return data;
    }
}
