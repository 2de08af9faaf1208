package com.dalveno.generic.response;

public class AlsaLorByProductResponse extends BaseResponse {

    private AlsaLorByProductResponseData data;

    public AlsaLorByProductResponseData getData() {
        return data;
    }
}
