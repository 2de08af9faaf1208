package com.dalveno.generic.response;

public class SelnoTraListResponse extends BaseResponse {

    private SelnoTraListResponseData data;

    public SelnoTraListResponseData getData() {
        return data;
    }
}
