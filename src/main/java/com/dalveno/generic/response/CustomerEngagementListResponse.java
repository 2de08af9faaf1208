package com.dalveno.generic.response;

public class CustomerEngagementListResponse extends BaseResponse {

    private CustomerEngagementListResponseData data;

    public CustomerEngagementListResponseData getData() {
        return data;
    }
}
