package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ProductDTO implements Serializable {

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
    private List<ProductImageDTO> imageList;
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
    private ProductBrandDTO productBrand;
    private ProductGroupDTO productGroup;
    private ProductLineDTO productLine;
    private ProductTypeDTO productType;
    private Double retailerPrice;
    private Double tradePrice;
    private Double unitVolume;
    private Double vat;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlsaLorQuantity() {
        return alsaLorQuantity;
    }

    public void setAlsaLorQuantity(String alsaLorQuantity) {
        this.alsaLorQuantity = alsaLorQuantity;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDealerOrderQuantityType() {
        return dealerOrderQuantityType;
    }

    public void setDealerOrderQuantityType(String dealerOrderQuantityType) {
        this.dealerOrderQuantityType = dealerOrderQuantityType;
    }

    public Double getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(Double defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public Double getDefaultDiscountAmountForDealer() {
        return defaultDiscountAmountForDealer;
    }

    public void setDefaultDiscountAmountForDealer(Double defaultDiscountAmountForDealer) {
        this.defaultDiscountAmountForDealer = defaultDiscountAmountForDealer;
    }

    public Double getDefaultDiscountAmountForDistributor() {
        return defaultDiscountAmountForDistributor;
    }

    public void setDefaultDiscountAmountForDistributor(Double defaultDiscountAmountForDistributor) {
        this.defaultDiscountAmountForDistributor = defaultDiscountAmountForDistributor;
    }

    public Double getDefaultDiscountAmountForRetailer() {
        return defaultDiscountAmountForRetailer;
    }

    public void setDefaultDiscountAmountForRetailer(Double defaultDiscountAmountForRetailer) {
        this.defaultDiscountAmountForRetailer = defaultDiscountAmountForRetailer;
    }

    public Double getDefaultDiscountForDealer() {
        return defaultDiscountForDealer;
    }

    public void setDefaultDiscountForDealer(Double defaultDiscountForDealer) {
        this.defaultDiscountForDealer = defaultDiscountForDealer;
    }

    public Double getDefaultDiscountForDistributor() {
        return defaultDiscountForDistributor;
    }

    public void setDefaultDiscountForDistributor(Double defaultDiscountForDistributor) {
        this.defaultDiscountForDistributor = defaultDiscountForDistributor;
    }

    public Boolean getDiscountApplicable() {
        return discountApplicable;
    }

    public void setDiscountApplicable(Boolean discountApplicable) {
        this.discountApplicable = discountApplicable;
    }

    public String getDistributorOrderQuantity() {
        return distributorOrderQuantity;
    }

    public void setDistributorOrderQuantity(String distributorOrderQuantity) {
        this.distributorOrderQuantity = distributorOrderQuantity;
    }

    public Boolean getAvailableForPrimaryOrder() {
        return availableForPrimaryOrder;
    }

    public void setAvailableForPrimaryOrder(Boolean availableForPrimaryOrder) {
        this.availableForPrimaryOrder = availableForPrimaryOrder;
    }

    public Boolean isHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(Boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public List<ProductImageDTO> getImageList() {
        return imageList;
    }

    public Double getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(Double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public Double getMaxDiscountAmountForDistributor() {
        return maxDiscountAmountForDistributor;
    }

    public void setMaxDiscountAmountForDistributor(Double maxDiscountAmountForDistributor) {
        this.maxDiscountAmountForDistributor = maxDiscountAmountForDistributor;
    }

    public Double getMaxDiscountAmountForRetailer() {
        return maxDiscountAmountForRetailer;
    }

    public void setMaxDiscountAmountForRetailer(Double maxDiscountAmountForRetailer) {
        this.maxDiscountAmountForRetailer = maxDiscountAmountForRetailer;
    }

    public Double getMaxDiscountForDistributor() {
        return maxDiscountForDistributor;
    }

    public void setMaxDiscountForDistributor(Double maxDiscountForDistributor) {
        this.maxDiscountForDistributor = maxDiscountForDistributor;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public String getMeasurementUnitForPack() {
        return measurementUnitForPack;
    }

    public void setMeasurementUnitForPack(String measurementUnitForPack) {
        this.measurementUnitForPack = measurementUnitForPack;
    }

    public String getMeasurementUnitForUnit() {
        return measurementUnitForUnit;
    }

    public void setMeasurementUnitForUnit(String measurementUnitForUnit) {
        this.measurementUnitForUnit = measurementUnitForUnit;
    }

    public Double getMinDiscount() {
        return minDiscount;
    }

    public void setMinDiscount(Double minDiscount) {
        this.minDiscount = minDiscount;
    }

    public Double getMinDiscountAmountForDistributor() {
        return minDiscountAmountForDistributor;
    }

    public void setMinDiscountAmountForDistributor(Double minDiscountAmountForDistributor) {
        this.minDiscountAmountForDistributor = minDiscountAmountForDistributor;
    }

    public Double getMinDiscountAmountForRetailer() {
        return minDiscountAmountForRetailer;
    }

    public void setMinDiscountAmountForRetailer(Double minDiscountAmountForRetailer) {
        this.minDiscountAmountForRetailer = minDiscountAmountForRetailer;
    }

    public Double getMinDiscountForDistributor() {
        return minDiscountForDistributor;
    }

    public void setMinDiscountForDistributor(Double minDiscountForDistributor) {
        this.minDiscountForDistributor = minDiscountForDistributor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPackSize() {
        return packSize;
    }

    public void setPackSize(Double packSize) {
        this.packSize = packSize;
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

    public Double getRetailerPrice() {
        return retailerPrice;
    }

    public void setRetailerPrice(Double retailerPrice) {
        this.retailerPrice = retailerPrice;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Double getUnitVolume() {
        return unitVolume;
    }

    public void setUnitVolume(Double unitVolume) {
        this.unitVolume = unitVolume;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    /**
     * Products are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getId(), ((ProductDTO) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
