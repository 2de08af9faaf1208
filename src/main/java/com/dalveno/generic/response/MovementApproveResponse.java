package com.dalveno.generic.response;

public class MovementApproveResponse extends BaseResponse {

    private MovementApproveResponseData data;

    public MovementApproveResponseData getData() {
        return data;
    }
}
