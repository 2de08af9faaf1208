package com.dalveno.generic.dto;

public class AlsaLorByBrandDto {

    private ProductBrandDTO brand;
    private Double orderAmount;
    private double orderVolume;

    public ProductBrandDTO getBrand() {
        return brand;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public double getOrderVolume() {
        return orderVolume;
    }
}
