package com.dalveno.generic.response;

public class AlsaLorByRetailerResponse extends BaseResponse {

    private AlsaLorByRetailerResponseData data;

    public AlsaLorByRetailerResponseData getData() {
        return data;
    }
}
