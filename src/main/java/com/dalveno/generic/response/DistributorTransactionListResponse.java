package com.dalveno.generic.response;

public class DistributorTransactionListResponse extends BaseResponse {

    private DistributorTransactionListResponseData data;

    public DistributorTransactionListResponseData getData() {
        return data;
    }
}
