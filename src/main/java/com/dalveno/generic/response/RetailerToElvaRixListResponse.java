package com.dalveno.generic.response;

public class RetailerToElvaRixListResponse extends BaseResponse {

    private RetailerToElvaRixListResponseData data;

    public RetailerToElvaRixListResponseData getData() {
        return data;
    }
}
