package com.dalveno.generic.response;

public class BelleLioClaimListResponse extends BaseResponse {

    private BelleLioClaimListResponseData data;

    public BelleLioClaimListResponseData getData() {
        return data;
    }
}
