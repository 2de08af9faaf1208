package com.dalveno.generic.response;

public class OrderTotalOfDayResponse extends BaseResponse {

    private OrderTotalOfDayResponseData data;

    public OrderTotalOfDayResponseData getData() {
        return data;
    }
}
