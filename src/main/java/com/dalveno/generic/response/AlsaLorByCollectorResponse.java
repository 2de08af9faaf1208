package com.dalveno.generic.response;

public class AlsaLorByCollectorResponse extends BaseResponse {

    private AlsaLorByCollectorResponseData data;

    public AlsaLorByCollectorResponseData getData() {
        return data;
    }
}
