package com.dalveno.generic.dto;

import java.io.Serializable;

public class ImsSummaryBySkuDto implements Serializable {

    private double imsAmount;
    private int imsCount;
    private int imsUnits;
    private double imsVolume;
    private ProductDTO product;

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

    public ProductDTO getProduct() {
        return product;
    }
}
