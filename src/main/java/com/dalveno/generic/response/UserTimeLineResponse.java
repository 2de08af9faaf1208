package com.dalveno.generic.response;

public class UserTimeLineResponse extends BaseResponse {

    private UserTimeLineResponseData data;

    public UserTimeLineResponseData getData() {
        return data;
    }
}
