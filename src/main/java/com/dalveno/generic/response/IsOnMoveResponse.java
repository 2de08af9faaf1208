package com.dalveno.generic.response;

public class IsOnMoveResponse extends BaseResponse {

    private IsOnMoveResponseData data;

    public IsOnMoveResponseData getData() {
        return data;
    }
}
