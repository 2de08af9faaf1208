package com.dalveno.generic.response;

public class PaymentCategoryListResponse extends BaseResponse {

    private PaymentCategoryListResponseData data;

    public PaymentCategoryListResponseData getData() {
        return data;
    }
}
