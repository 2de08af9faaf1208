package com.dalveno.generic.response;

public class ProductDetailsResponse extends BaseResponse {

    private ProductDetailsResponseData data;

    public ProductDetailsResponseData getData() {
        return data;
    }
}
