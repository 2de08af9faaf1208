package com.dalveno.generic.dto.microservice;

import java.util.List;

public class RetailerDto {

    private String address;
    private Boolean checkCreditLimit;
    private String code;
    private List<Long> distributorIds;
    private String image;
    private Double latitude;
    private Double longitude;
    private List<Long> marketIds;
    private String mobile;
    private String name;
    private String ownerName;
    private String paymentNumber;
    private String paymentType;
    private String phone;
    private List<Long> productBrandIds;
    private List<Long> productLineIds;
    private Long retailerTypeId;
    private String shopSpecialAreaNote;
    private String tradeLicense;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckCreditLimit(Boolean checkCreditLimit) {
        this.checkCreditLimit = checkCreditLimit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistributorIds(List<Long> distributorIds) {
        this.distributorIds = distributorIds;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductBrandIds(List<Long> productBrandIds) {
        this.productBrandIds = productBrandIds;
    }

    public void setProductLineIds(List<Long> productLineIds) {
        this.productLineIds = productLineIds;
    }

    public void setRetailerTypeId(Long retailerTypeId) {
        this.retailerTypeId = retailerTypeId;
    }

    public void setShopSpecialAreaNote(String shopSpecialAreaNote) {
        this.shopSpecialAreaNote = shopSpecialAreaNote;
    }

    public void setTradeLicense(String tradeLicense) {
        this.tradeLicense = tradeLicense;
    }
}
