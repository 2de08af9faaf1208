package com.dalveno.generic.response;

public class MarketFenroBexAchievedAmountOfMonthResponseData {

    private Double total;

    public Double getTotal() {
        return total;
    }
}
