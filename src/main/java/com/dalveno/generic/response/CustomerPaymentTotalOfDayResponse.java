package com.dalveno.generic.response;

public class CustomerPaymentTotalOfDayResponse extends BaseResponse {

    private CustomerPaymentTotalOfDayResponseData data;

    public CustomerPaymentTotalOfDayResponseData getData() {
        return data;
    }
}
