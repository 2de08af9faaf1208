package com.dalveno.generic.response;

public class AlsaLorOfCollectorBySkuResponse extends BaseResponse {

    private AlsaLorOfCollectorBySkuResponseData data;

    public AlsaLorOfCollectorBySkuResponseData getData() {
        return data;
    }
}
