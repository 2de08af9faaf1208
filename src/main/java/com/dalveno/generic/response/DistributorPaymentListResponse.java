package com.dalveno.generic.response;

public class DistributorPaymentListResponse extends BaseResponse {

    private DistributorPaymentListResponseData data;

    public DistributorPaymentListResponseData getData() {
        return data;
    }
}
