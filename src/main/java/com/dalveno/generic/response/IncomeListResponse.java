package com.dalveno.generic.response;

public class IncomeListResponse extends BaseResponse {

    private IncomeListResponseData data;

    public IncomeListResponseData getData() {
        return data;
    }
}
