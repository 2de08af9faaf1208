package com.dalveno.generic.response;

public class DealerDetailsResponse extends BaseResponse {

    private DealerDetailsResponseData data;

    public DealerDetailsResponseData getData() {
        return data;
    }
}
