package com.dalveno.generic.response;

public class UserSelfResponse extends BaseResponse {

    private UserSelfResponseData data;

    public UserSelfResponseData getData() {
        return data;
    }
}
