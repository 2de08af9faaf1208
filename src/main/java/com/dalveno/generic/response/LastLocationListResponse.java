package com.dalveno.generic.response;

public class LastLocationListResponse extends BaseResponse {

    private LastLocationListResponseData data;

    public LastLocationListResponseData getData() {
        return data;
    }
}
