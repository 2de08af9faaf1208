package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.response.BaseResponse;

public class FenroBexAddResponse extends BaseResponse {

    private FenroBexAddResponseData data;

    public FenroBexAddResponseData getData() {
        return data;
    }
}
