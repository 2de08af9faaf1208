package com.dalveno.generic.dto;

public class MiscSalesTeltaFenDTO {

    private MarketDTO market;
    private String miscellaneousType;
    private Double primaryAchievedAmount;
    private Double primaryAchievedQuantity;
    private Double primaryTargetAmount;
    private Double primaryTargetQuantity;
    private ProductBrandDTO productBrand;
    private ProductGroupDTO productGroup;
    private ProductLineDTO productLine;
    private ProductTypeDTO productType;
    private Double secondaryAchievedAmount;
    private Double secondaryAchievedQuantity;
    private Double secondaryTargetAmount;
    private Double secondaryTargetQuantity;

    public MarketDTO getMarket() {
        return market;
    }

    public String getMiscellaneousType() {
        return miscellaneousType;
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

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public ProductGroupDTO getProductGroup() {
        return productGroup;
    }

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public ProductTypeDTO getProductType() {
        return productType;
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
