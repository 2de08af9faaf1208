package com.dalveno.generic.dto.targetAndAchievement;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;

public class VelviRenDTO {

    private MarketDTO market;
    private Double primaryAchievedAmount;
    private Double primaryAchievedPack;
    private Double primaryAchievedUnit;
    private Double primaryAchievedVolume;
    private Double primaryTargetAmount;
    private Double primaryTargetPack;
    private Double primaryTargetUnit;
    private Double primaryTargetVolume;
    private ProductDTO product;
    private ProductLineDTO productLine;
    private Double secondaryAchievedAmount;
    private Double secondaryAchievedPack;
    private Double secondaryAchievedUnit;
    private Double secondaryAchievedVolume;
    private Double secondaryTargetAmount;
    private Double secondaryTargetPack;
    private Double secondaryTargetUnit;
    private Double secondaryTargetVolume;

    public MarketDTO getMarket() {
        return market;
    }

    public Double getPrimaryAchievedAmount() {
        return primaryAchievedAmount;
    }

    public Double getPrimaryAchievedPack() {
        return primaryAchievedPack;
    }

    public Double getPrimaryAchievedUnit() {
        return primaryAchievedUnit;
    }

    public Double getPrimaryAchievedVolume() {
        return primaryAchievedVolume;
    }

    public Double getPrimaryTargetAmount() {
        return primaryTargetAmount;
    }

    public Double getPrimaryTargetPack() {
        return primaryTargetPack;
    }

    public Double getPrimaryTargetUnit() {
        return primaryTargetUnit;
    }

    public Double getPrimaryTargetVolume() {
        return primaryTargetVolume;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public Double getSecondaryAchievedAmount() {
        return secondaryAchievedAmount;
    }

    public Double getSecondaryAchievedPack() {
        return secondaryAchievedPack;
    }

    public Double getSecondaryAchievedUnit() {
        return secondaryAchievedUnit;
    }

    public Double getSecondaryAchievedVolume() {
        return secondaryAchievedVolume;
    }

    public Double getSecondaryTargetAmount() {
        return secondaryTargetAmount;
    }

    public Double getSecondaryTargetPack() {
        return secondaryTargetPack;
    }

    public Double getSecondaryTargetUnit() {
        return secondaryTargetUnit;
    }

    public Double getSecondaryTargetVolume() {
        return secondaryTargetVolume;
    }
}
