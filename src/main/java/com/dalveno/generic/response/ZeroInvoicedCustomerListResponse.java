package com.dalveno.generic.response;

public class ZeroInvoicedCustomerListResponse extends BaseResponse {

    private ZeroInvoicedCustomerListResponseData data;

    public ZeroInvoicedCustomerListResponseData getData() {
        return data;
    }
}
