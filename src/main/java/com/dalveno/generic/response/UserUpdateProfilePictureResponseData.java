package com.dalveno.generic.response;

public class UserUpdateProfilePictureResponseData {

    private String profileImageUrl;

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
