package com.dalveno.generic.response;

public class MarketFenroBexTargetAmountOfMonthResponseData {

    private Double total;

    public Double getTotal() {
        return total;
    }
}
