package com.dalveno.generic.response;

public class ElvaRixListResponse extends BaseResponse {

    private ElvaRixListResponseData data;

    public ElvaRixListResponseData getData() {
        return data;
    }
}
