package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.response.BaseResponse;

public class FenroBexApproveResponse extends BaseResponse {

    private FenroBexApproveResponseData data;

    public FenroBexApproveResponseData getData() {
        return data;
    }
}
