package com.dalveno.generic.response;

public class OrderProductSummaryListResponse extends BaseResponse {

    private OrderProductSummaryListResponseData data;

    public OrderProductSummaryListResponseData getData() {
        return data;
    }
}
