package com.dalveno.generic.response;

public class DistributorOrderInvoicePaymentResponse extends BaseResponse {

    private DistributorOrderInvoicePaymentResponseData data;

    public DistributorOrderInvoicePaymentResponseData getData() {
        return data;
    }
}
