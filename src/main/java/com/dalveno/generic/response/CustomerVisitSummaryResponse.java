package com.dalveno.generic.response;

public class CustomerVisitSummaryResponse extends BaseResponse {

    private CustomerVisitSummaryResponseData data;

    public CustomerVisitSummaryResponseData getData() {
        return data;
    }
}
