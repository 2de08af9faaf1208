package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ProjectDTO implements Serializable {

    private Long id;
    private String address;
    private String code;
    private String image;
    private Double latitude;
    private Double longitude;
    private List<MarketDTO> marketList;
    private String name;
    private List<ProductLineDTO> productLineList;
    private Boolean isApproved;
    private Boolean canApprove;
    private String allMarketIdList;

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductLineDTO> getProductLineList() {
        return productLineList;
    }
}
