package com.dalveno.generic.response;

public class BaseApproveResponse extends BaseResponse {

    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }
}
