package com.dalveno.generic.response;

public class ReachableMarketsListResponse extends BaseResponse {

    private ReachableMarketsListResponseData data;

    public ReachableMarketsListResponseData getData() {
        return data;
    }
}
