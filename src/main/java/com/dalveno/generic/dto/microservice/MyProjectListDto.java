package com.dalveno.generic.dto.microservice;

public class MyProjectListDto {

    private Long id;
    private String address;
    private String allMarketIdList;
    private Boolean approved;
    private Boolean canApprove;
    private String code;
    private String image;
    private Double latitude;
    private Double longitude;
    private String marketList;
    private String name;

    public Long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public Boolean isApproved() {
        return approved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMarketList() {
        return marketList;
    }

    public String getName() {
        return name;
    }
}
