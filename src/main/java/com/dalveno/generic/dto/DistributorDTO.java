package com.dalveno.generic.dto;

import java.util.List;
import java.util.Objects;

public class DistributorDTO extends ApproveDTO {

    private Boolean active;
    private String address;
    private String code;
    private DistributorTypeDTO distributorType;
    private String email;
    private String image;
    private Double latitude;
    private Double longitude;
    private List<MarketDTO> marketList;
    private String mobile;
    private String name;
    private String ownerName;
    private String phone;
    private List<ProductBrandDTO> productBrandList;
    private List<ProductLineDTO> productLineList;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DistributorTypeDTO getDistributorType() {
        return distributorType;
    }

    public void setDistributorType(DistributorTypeDTO distributorType) {
        this.distributorType = distributorType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<ProductBrandDTO> getProductBrandList() {
        return productBrandList;
    }

    public List<ProductLineDTO> getProductLineList() {
        return productLineList;
    }

    public void setProductLineList(List<ProductLineDTO> productLineList) {
        this.productLineList = productLineList;
    }

    /**
     * Distributors are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getId(), ((DistributorDTO) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
