package com.dalveno.generic.response;

public class BankListResponse extends BaseResponse {

    private BankListResponseData data;

    public BankListResponseData getData() {
        return data;
    }
}
