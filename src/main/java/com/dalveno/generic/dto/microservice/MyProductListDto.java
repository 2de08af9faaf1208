package com.dalveno.generic.dto.microservice;

public class MyProductListDto {

    private Long id;
    private String alsaLorQuantity;
    private String code;
    private String dealerOrderQuantityType;
    private Double defaultDiscount;
    private Double defaultDiscountAmountForDealer;
    private Double defaultDiscountAmountForDistributor;
    private Double defaultDiscountAmountForRetailer;
    private Double defaultDiscountForDealer;
    private Double defaultDiscountForDistributor;
    private Boolean discountApplicable;
    private String distributorOrderQuantity;
    private Boolean availableForPrimaryOrder;
    private Boolean hasOffer;
    private Double maxDiscount;
    private Double maxDiscountAmountForDistributor;
    private Double maxDiscountAmountForRetailer;
    private Double maxDiscountForDistributor;
    private String measurementUnit;
    private String measurementUnitForPack;
    private String measurementUnitForUnit;
    private Double minDiscount;
    private Double minDiscountAmountForDistributor;
    private Double minDiscountAmountForRetailer;
    private Double minDiscountForDistributor;
    private String name;
    private Double packSize;
    private Double retailerPrice;
    private Double tradePrice;
    private Double unitVolume;
    private Double vat;

    public Long getId() {
        return id;
    }

    public String getAlsaLorQuantity() {
        return alsaLorQuantity;
    }

    public String getCode() {
        return code;
    }

    public String getDealerOrderQuantityType() {
        return dealerOrderQuantityType;
    }

    public Double getDefaultDiscount() {
        return defaultDiscount;
    }

    public Double getDefaultDiscountAmountForDealer() {
        return defaultDiscountAmountForDealer;
    }

    public Double getDefaultDiscountAmountForDistributor() {
        return defaultDiscountAmountForDistributor;
    }

    public Double getDefaultDiscountAmountForRetailer() {
        return defaultDiscountAmountForRetailer;
    }

    public Double getDefaultDiscountForDealer() {
        return defaultDiscountForDealer;
    }

    public Double getDefaultDiscountForDistributor() {
        return defaultDiscountForDistributor;
    }

    public Boolean getDiscountApplicable() {
        return discountApplicable;
    }

    public String getDistributorOrderQuantity() {
        return distributorOrderQuantity;
    }

    public Boolean getAvailableForPrimaryOrder() {
        return availableForPrimaryOrder;
    }

    public Boolean isHasOffer() {
        return hasOffer;
    }

    public Double getMaxDiscount() {
        return maxDiscount;
    }

    public Double getMaxDiscountAmountForDistributor() {
        return maxDiscountAmountForDistributor;
    }

    public Double getMaxDiscountAmountForRetailer() {
        return maxDiscountAmountForRetailer;
    }

    public Double getMaxDiscountForDistributor() {
        return maxDiscountForDistributor;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public String getMeasurementUnitForPack() {
        return measurementUnitForPack;
    }

    public String getMeasurementUnitForUnit() {
        return measurementUnitForUnit;
    }

    public Double getMinDiscount() {
        return minDiscount;
    }

    public Double getMinDiscountAmountForDistributor() {
        return minDiscountAmountForDistributor;
    }

    public Double getMinDiscountAmountForRetailer() {
        return minDiscountAmountForRetailer;
    }

    public Double getMinDiscountForDistributor() {
        return minDiscountForDistributor;
    }

    public String getName() {
        return name;
    }

    public Double getPackSize() {
        return packSize;
    }

    public Double getRetailerPrice() {
        return retailerPrice;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public Double getUnitVolume() {
        return unitVolume;
    }

    public Double getVat() {
        return vat;
    }
}
