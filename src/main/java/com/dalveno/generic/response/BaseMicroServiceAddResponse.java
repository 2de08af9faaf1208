package com.dalveno.generic.response;

public class BaseMicroServiceAddResponse extends BaseResponse {

    private BaseMicroServiceAddResponseData data;

    public BaseMicroServiceAddResponseData getData() {
        return data;
    }
}
