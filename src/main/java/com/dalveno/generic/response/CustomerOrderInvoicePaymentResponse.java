package com.dalveno.generic.response;

public class CustomerOrderInvoicePaymentResponse extends BaseResponse {

    private CustomerOrderInvoicePaymentResponseData data;

    public CustomerOrderInvoicePaymentResponseData getData() {
        return data;
    }
}
