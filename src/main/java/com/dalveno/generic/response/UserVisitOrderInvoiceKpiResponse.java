package com.dalveno.generic.response;

public class UserVisitOrderInvoiceKpiResponse extends BaseResponse {

    private UserVisitOrderInvoiceKpiResponseData data;

    public UserVisitOrderInvoiceKpiResponseData getData() {
        return data;
    }
}
