package com.dalveno.generic.response;

public class MarketSalesListResponse extends BaseResponse {

    private MarketSalesListResponseData data;

    public MarketSalesListResponseData getData() {
        return data;
    }
}
