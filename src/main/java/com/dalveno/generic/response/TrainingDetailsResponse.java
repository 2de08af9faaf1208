package com.dalveno.generic.response;

public class TrainingDetailsResponse extends BaseResponse {

    private TrainingDetailsResponseData data;

    public TrainingDetailsResponseData getData() {
        return data;
    }
}
