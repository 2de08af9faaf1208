package com.dalveno.generic.response;

public class FenroBexListResponse extends BaseResponse {

    private FenroBexListResponseData data;

    public FenroBexListResponseData getData() {
        return data;
    }
}
