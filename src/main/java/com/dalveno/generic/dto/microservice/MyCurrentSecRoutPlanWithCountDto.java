package com.dalveno.generic.dto.microservice;

public class MyCurrentSecRoutPlanWithCountDto {

    private MarketDto market;
    private Integer retailerCount;

    public MarketDto getMarket() {
        return market;
    }

    public Integer getRetailerCount() {
        return retailerCount;
    }
}
