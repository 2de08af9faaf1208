package com.dalveno.generic.response;

public class RetailerToDealerOrderDetailsResponse extends BaseResponse {

    private RetailerToDealerOrderDetailsResponseData data;

    public RetailerToDealerOrderDetailsResponseData getData() {
        return data;
    }
}
