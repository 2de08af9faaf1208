package com.dalveno.generic.response;

public class OrderApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
