package com.dalveno.generic.response;

public class PersonWiseMonthlyKpiResponse extends BaseResponse {

    private PersonWiseMonthlyKpiResponseData data;

    public PersonWiseMonthlyKpiResponseData getData() {
        return data;
    }
}
