package com.dalveno.generic.response;

public class ZentaVexListResponse extends BaseResponse {

    private ZentaVexListResponseData data;

    public ZentaVexListResponseData getData() {
        return data;
    }
}
