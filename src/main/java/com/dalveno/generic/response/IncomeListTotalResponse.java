package com.dalveno.generic.response;

public class IncomeListTotalResponse extends BaseResponse {

    private IncomeListTotalResponseData data;

    public IncomeListTotalResponseData getData() {
        return data;
    }
}
