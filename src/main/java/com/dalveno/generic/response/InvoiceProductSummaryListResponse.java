package com.dalveno.generic.response;

public class InvoiceProductSummaryListResponse extends BaseResponse {

    private InvoiceProductSummaryListResponseData data;

    public InvoiceProductSummaryListResponseData getData() {
        return data;
    }
}
