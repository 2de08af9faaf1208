package com.dalveno.generic.dto;

/**
 * The retailer sales and collection of one market over the report's days.
 */
public class MarketDailySalesAndCollectionPerformanceDTO {

    private MarketDTO market;
    private Double salesAmount;
    private Double collectionAmount;

    public MarketDTO getMarket() {
        return market;
    }

    public Double getSalesAmount() {
        return salesAmount;
    }

    public Double getCollectionAmount() {
        return collectionAmount;
    }
}
