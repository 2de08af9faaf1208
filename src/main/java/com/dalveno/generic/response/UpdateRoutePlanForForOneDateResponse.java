package com.dalveno.generic.response;

public class UpdateRoutePlanForForOneDateResponse extends BaseResponse {

    private UpdateRoutePlanForForOneDateResponseData data;

    public UpdateRoutePlanForForOneDateResponseData getData() {
        return data;
    }
}
