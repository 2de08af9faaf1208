package com.dalveno.generic.response;

public class UserUpdateProfilePictureResponse extends BaseResponse {

    private UserUpdateProfilePictureResponseData data;

    public UserUpdateProfilePictureResponseData getData() {
        return data;
    }
}
