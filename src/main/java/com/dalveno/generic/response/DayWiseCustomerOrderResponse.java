package com.dalveno.generic.response;

public class DayWiseCustomerOrderResponse extends BaseResponse {

    private DayWiseCustomerOrderResponseData data;

    public DayWiseCustomerOrderResponseData getData() {
        return data;
    }
}
