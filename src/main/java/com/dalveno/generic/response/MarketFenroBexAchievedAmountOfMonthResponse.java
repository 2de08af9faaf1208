package com.dalveno.generic.response;

public class MarketFenroBexAchievedAmountOfMonthResponse extends BaseResponse {

    private MarketFenroBexAchievedAmountOfMonthResponseData data;

    public MarketFenroBexAchievedAmountOfMonthResponseData getData() {
        return data;
    }
}
