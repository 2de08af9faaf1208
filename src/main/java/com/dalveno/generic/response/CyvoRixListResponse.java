package com.dalveno.generic.response;

public class CyvoRixListResponse extends BaseResponse {

    private CyvoRixListResponseData data;

    public CyvoRixListResponseData getData() {
        return data;
    }
}
