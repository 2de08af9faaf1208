package com.dalveno.generic.dto;

public class UserTargetDTO {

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
