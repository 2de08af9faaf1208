package com.dalveno.generic.response;

public class DailyTaDaClaimListResponse extends BaseResponse {

    private DailyTaDaClaimListResponseData data;

    public DailyTaDaClaimListResponseData getData() {
        return data;
    }
}
