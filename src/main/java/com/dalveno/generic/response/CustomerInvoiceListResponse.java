package com.dalveno.generic.response;

public class CustomerInvoiceListResponse extends BaseResponse {

    private CustomerInvoiceListResponseData data;

    public CustomerInvoiceListResponseData getData() {
        return data;
    }
}
