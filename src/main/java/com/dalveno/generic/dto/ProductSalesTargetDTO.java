package com.dalveno.generic.dto;

public class ProductSalesTargetDTO {

    private MarketDTO market;
    private Double primaryAchievedAmount;
    private Double primaryAchievedQuantity;
    private Double primaryTargetAmount;
    private Double primaryTargetQuantity;
    private ProductDTO product;
    private Double secondaryAchievedAmount;
    private Double secondaryAchievedQuantity;
    private Double secondaryTargetAmount;
    private Double secondaryTargetQuantity;

    public MarketDTO getMarket() {
        return market;
    }

    public Double getPrimaryAchievedAmount() {
        return primaryAchievedAmount;
    }

    public Double getPrimaryAchievedQuantity() {
        return primaryAchievedQuantity;
    }

    public Double getPrimaryTargetAmount() {
        return primaryTargetAmount;
    }

    public Double getPrimaryTargetQuantity() {
        return primaryTargetQuantity;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getSecondaryAchievedAmount() {
        return secondaryAchievedAmount;
    }

    public Double getSecondaryAchievedQuantity() {
        return secondaryAchievedQuantity;
    }

    public Double getSecondaryTargetAmount() {
        return secondaryTargetAmount;
    }

    public Double getSecondaryTargetQuantity() {
        return secondaryTargetQuantity;
    }
}
