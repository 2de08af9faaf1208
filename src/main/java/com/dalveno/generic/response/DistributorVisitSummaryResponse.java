package com.dalveno.generic.response;

public class DistributorVisitSummaryResponse extends BaseResponse {

    private DistributorVisitSummaryResponseData data;

    public DistributorVisitSummaryResponseData getData() {
        return data;
    }
}
