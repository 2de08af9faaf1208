package com.dalveno.generic.response;

public class PrimaryOrderListResponse extends BaseResponse {

    private PrimaryOrderListResponseData data;

    public PrimaryOrderListResponseData getData() {
        return data;
    }
}
