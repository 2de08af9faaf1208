package com.dalveno.generic.dto;

import java.util.List;

public class CustomerDTO extends ApproveDTO {

    private Boolean active;
    private String address;
    private String approvedAt;
    private Integer assetCount;
    private String customerCode;
    private List<CustomerDistributorDTO> customerDistributorList;
    private CustomerInfoDTO customerInfo;
    private List<CustomerMarketDTO> customerMarketList;
    private String customerName;
    private List<CustomerProductBrandDTO> customerProductBrandList;
    private List<CustomerProductLineDTO> customerProductLineList;
    private CustomerTypeDTO customerType;
    private List<DistributorDTO> distributorList;
    private String image;
    private String imageType;
    private Boolean isApproved;
    private Double latitude;
    private Double longitude;
    private List<MarketDTO> marketList;
    private String mobile;
    private String name;
    private String ownerName;
    private String ownerPhone;
    private String paymentNumber;
    private String paymentType;
    private String tradeLicenseImage;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovedAt(String approvedAt) {
        this.approvedAt = approvedAt;
    }

    public Integer getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(Integer assetCount) {
        this.assetCount = assetCount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public List<CustomerDistributorDTO> getCustomerDistributorList() {
        return customerDistributorList;
    }

    public void setCustomerDistributorList(List<CustomerDistributorDTO> customerDistributorList) {
        this.customerDistributorList = customerDistributorList;
    }

    public CustomerInfoDTO getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoDTO customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<CustomerMarketDTO> getCustomerMarketList() {
        return customerMarketList;
    }

    public void setCustomerMarketList(List<CustomerMarketDTO> customerMarketList) {
        this.customerMarketList = customerMarketList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public List<CustomerProductBrandDTO> getCustomerProductBrandList() {
        return customerProductBrandList;
    }

    public void setCustomerProductBrandList(List<CustomerProductBrandDTO> customerProductBrandList) {
        this.customerProductBrandList = customerProductBrandList;
    }

    public List<CustomerProductLineDTO> getCustomerProductLineList() {
        return customerProductLineList;
    }

    public void setCustomerProductLineList(List<CustomerProductLineDTO> customerProductLineList) {
        this.customerProductLineList = customerProductLineList;
    }

    public CustomerTypeDTO getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CustomerTypeDTO customerType) {
        this.customerType = customerType;
    }

    public List<DistributorDTO> getDistributorList() {
        return distributorList;
    }

    public void setDistributorList(List<DistributorDTO> distributorList) {
        this.distributorList = distributorList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<MarketDTO> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<MarketDTO> marketList) {
        this.marketList = marketList;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getTradeLicenseImage() {
        return tradeLicenseImage;
    }

    public void setTradeLicenseImage(String tradeLicenseImage) {
        this.tradeLicenseImage = tradeLicenseImage;
    }
}
