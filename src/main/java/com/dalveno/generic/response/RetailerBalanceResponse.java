package com.dalveno.generic.response;

public class RetailerBalanceResponse extends BaseResponse {

    private RetailerBalanceResponseData data;

    public RetailerBalanceResponseData getData() {
        return data;
    }
}
