package com.dalveno.generic.response;

public class MarketProductTargetListResponse extends BaseResponse {

    private MarketProductTargetListResponseData data;

    public MarketProductTargetListResponseData getData() {
        return data;
    }
}
