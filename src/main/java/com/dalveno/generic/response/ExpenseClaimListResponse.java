package com.dalveno.generic.response;

public class ExpenseClaimListResponse extends BaseResponse {

    private ExpenseClaimListResponseData data;

    public ExpenseClaimListResponseData getData() {
        return data;
    }
}
