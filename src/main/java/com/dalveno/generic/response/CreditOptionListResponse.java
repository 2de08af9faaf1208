package com.dalveno.generic.response;

public class CreditOptionListResponse extends BaseResponse {

    private CreditOptionListResponseData data;

    public CreditOptionListResponseData getData() {
        return data;
    }
}
