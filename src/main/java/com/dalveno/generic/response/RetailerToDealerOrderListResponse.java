package com.dalveno.generic.response;

public class RetailerToDealerOrderListResponse extends BaseResponse {

    private RetailerToDealerOrderListResponseData data;

    public RetailerToDealerOrderListResponseData getData() {
        return data;
    }
}
