package com.dalveno.generic.response;

public class BaseAddResponse extends BaseResponse {

    private BaseAddResponseData data;

    public BaseAddResponseData getData() {
        return data;
    }
}
