package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.response.BaseResponse;

public class FenroBexListResponse extends BaseResponse {

    private FenroBexListResponseData data;

    public FenroBexListResponseData getData() {
        return data;
    }
}
