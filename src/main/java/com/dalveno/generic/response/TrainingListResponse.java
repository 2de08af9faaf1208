package com.dalveno.generic.response;

public class TrainingListResponse extends BaseResponse {

    private TrainingListResponseData data;

    public TrainingListResponseData getData() {
        return data;
    }
}
