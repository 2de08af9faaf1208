package com.dalveno.generic.response;

public class MarketSalesCollectionPerformanceListResponse extends BaseResponse {

    private MarketSalesCollectionPerformanceListResponseData data;

    public MarketSalesCollectionPerformanceListResponseData getData() {
        return data;
    }
}
