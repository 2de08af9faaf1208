package com.dalveno.generic.response;

public class AlsaLorByBrandResponse extends BaseResponse {

    private AlsaLorByBrandResponseData data;

    public AlsaLorByBrandResponseData getData() {
        return data;
    }
}
