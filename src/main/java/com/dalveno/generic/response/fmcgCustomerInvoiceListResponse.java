package com.dalveno.generic.response;

public class fmcgCustomerInvoiceListResponse extends BaseResponse {

    private fmcgCustomerInvoiceListResponseData data;

    public fmcgCustomerInvoiceListResponseData getData() {
        return data;
    }
}
