package com.dalveno.generic.response;

public class MarketFenroBexTargetAmountOfMonthResponse extends BaseResponse {

    private MarketFenroBexTargetAmountOfMonthResponseData data;

    public MarketFenroBexTargetAmountOfMonthResponseData getData() {
        return data;
    }
}
