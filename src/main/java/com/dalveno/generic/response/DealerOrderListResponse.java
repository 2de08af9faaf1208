package com.dalveno.generic.response;

public class DealerOrderListResponse extends BaseResponse {

    private DealerOrderListResponseData data;

    public DealerOrderListResponseData getData() {
        return data;
    }
}
