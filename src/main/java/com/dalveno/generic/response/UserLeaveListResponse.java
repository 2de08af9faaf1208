package com.dalveno.generic.response;

public class UserLeaveListResponse extends BaseResponse {

    private UserLeaveListResponseData data;

    public UserLeaveListResponseData getData() {
        return data;
    }
}
