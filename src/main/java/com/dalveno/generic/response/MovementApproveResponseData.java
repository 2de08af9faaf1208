package com.dalveno.generic.response;

public class MovementApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
