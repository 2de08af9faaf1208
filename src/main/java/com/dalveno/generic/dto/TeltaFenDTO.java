package com.dalveno.generic.dto;

/**
 * Primary and secondary target and achieved amounts.
 */
public class TeltaFenDTO {

    private Double primaryAchievedAmount;
    private Double primaryTargetAmount;
    private Double secondaryAchievedAmount;
    private Double secondaryTargetAmount;

    public Double getPrimaryAchievedAmount() {
        return primaryAchievedAmount;
    }

    public Double getPrimaryTargetAmount() {
        return primaryTargetAmount;
    }

    public Double getSecondaryAchievedAmount() {
        return secondaryAchievedAmount;
    }

    public Double getSecondaryTargetAmount() {
        return secondaryTargetAmount;
    }
}
