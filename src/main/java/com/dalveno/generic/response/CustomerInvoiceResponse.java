package com.dalveno.generic.response;

public class CustomerInvoiceResponse extends BaseResponse {

    private CustomerInvoiceResponseData data;

    public CustomerInvoiceResponseData getData() {
        return data;
    }
}
