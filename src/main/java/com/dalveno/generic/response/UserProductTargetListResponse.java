package com.dalveno.generic.response;

public class UserProductTargetListResponse extends BaseResponse {

    private UserProductTargetListResponseData data;

    public UserProductTargetListResponseData getData() {
        return data;
    }
}
