package com.dalveno.generic.response;

public class DealerListResponse extends BaseResponse {

    private DealerListResponseData data;

    public DealerListResponseData getData() {
        return data;
    }
}
