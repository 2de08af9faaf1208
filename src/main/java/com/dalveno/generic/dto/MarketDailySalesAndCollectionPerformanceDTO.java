package com.dalveno.generic.dto;

public class MarketDailySalesAndCollectionPerformanceDTO {

    private Double collectionAmount;
    private MarketDTO market;
    private Double salesAmount;

    public Double getCollectionAmount() {
        return collectionAmount;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Double getSalesAmount() {
        return salesAmount;
    }
}
