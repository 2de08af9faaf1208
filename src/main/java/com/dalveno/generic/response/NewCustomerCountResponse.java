package com.dalveno.generic.response;

public class NewCustomerCountResponse extends BaseResponse {

    private NewCustomerCountResponseData data;

    public NewCustomerCountResponseData getData() {
        return data;
    }
}
