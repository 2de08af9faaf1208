package com.dalveno.generic.dto;

public class ImsSummaryByCategoryDto {

    private ProductBrandDTO brand;
    private double imsAmount;
    private int imsCount;
    private int imsUnits;
    private double imsVolume;

    public ProductBrandDTO getBrand() {
        return brand;
    }

    public double getImsAmount() {
        return imsAmount;
    }

    public int getImsCount() {
        return imsCount;
    }

    public int getImsUnits() {
        return imsUnits;
    }

    public double getImsVolume() {
        return imsVolume;
    }
}
