package com.dalveno.generic.response;

public class NewDistributorCountResponse extends BaseResponse {

    private NewDistributorCountResponseData data;

    public NewDistributorCountResponseData getData() {
        return data;
    }
}
