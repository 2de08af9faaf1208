package com.dalveno.generic.response;

public class MarketProductGroupTargetListResponse extends BaseResponse {

    private MarketProductGroupTargetListResponseData data;

    public MarketProductGroupTargetListResponseData getData() {
        return data;
    }
}
