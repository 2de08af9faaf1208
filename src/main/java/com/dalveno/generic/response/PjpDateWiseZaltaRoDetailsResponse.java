package com.dalveno.generic.response;

public class PjpDateWiseZaltaRoDetailsResponse extends BaseResponse {

    private PjpDateWiseZaltaRoDetailsResponseData data;

    public PjpDateWiseZaltaRoDetailsResponseData getData() {
        return data;
    }
}
