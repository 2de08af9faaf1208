package com.dalveno.generic.response;

public class TaClaimRequestListResponse extends BaseResponse {

    private TaClaimRequestListResponseData data;

    public TaClaimRequestListResponseData getData() {
        return data;
    }
}
