package com.dalveno.generic.response;

public class SolnoToListResponse extends BaseResponse {

    private SolnoToListResponseData data;

    public SolnoToListResponseData getData() {
        return data;
    }
}
