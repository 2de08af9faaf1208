package com.dalveno.generic.dto;

/**
 * One of the user's own market targets: the market with its retailer sales and collection targets.
 */
public class DailySelfVelviRenRequestDTO {

    private Double collectionTargetAmount;
    private MarketDTO market;
    private Double salesTargetAmount;

    public Double getCollectionTargetAmount() {
        return collectionTargetAmount;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Double getSalesTargetAmount() {
        return salesTargetAmount;
    }
}
