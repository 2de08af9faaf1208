package com.dalveno.generic.response;

public class NewIncomeAddResponse extends BaseResponse {

    private NewIncomeAddResponseResponseData data;

    public NewIncomeAddResponseResponseData getData() {
        return data;
    }
}
