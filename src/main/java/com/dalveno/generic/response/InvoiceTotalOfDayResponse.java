package com.dalveno.generic.response;

public class InvoiceTotalOfDayResponse extends BaseResponse {

    private InvoiceTotalOfDayResponseData data;

    public InvoiceTotalOfDayResponseData getData() {
        return data;
    }
}
