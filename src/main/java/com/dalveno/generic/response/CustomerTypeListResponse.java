package com.dalveno.generic.response;

public class CustomerTypeListResponse extends BaseResponse {

    private CustomerTypeListResponseData data;

    public CustomerTypeListResponseData getData() {
        return data;
    }
}
