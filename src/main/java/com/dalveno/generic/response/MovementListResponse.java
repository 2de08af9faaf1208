package com.dalveno.generic.response;

public class MovementListResponse extends BaseResponse {

    private MovementListResponseData data;

    public MovementListResponseData getData() {
        return data;
    }
}
