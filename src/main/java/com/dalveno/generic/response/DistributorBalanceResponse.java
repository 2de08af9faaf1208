package com.dalveno.generic.response;

public class DistributorBalanceResponse extends BaseResponse {

    private DistributorBalanceResponseData data;

    public DistributorBalanceResponseData getData() {
        return data;
    }
}
