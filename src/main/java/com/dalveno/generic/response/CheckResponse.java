package com.dalveno.generic.response;

public class CheckResponse extends BaseResponse {

    private Object data;

    public Object getData() {
        return data;
    }
}
