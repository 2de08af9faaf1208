package com.dalveno.generic.response;

public class UserSelfDetailsResponse extends BaseResponse {

    private UserSelfDetailsResponseData data;

    public UserSelfDetailsResponseData getData() {
        return data;
    }
}
