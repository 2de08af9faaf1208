package com.dalveno.generic.dto;

public class TotalMarketWiseTeltaFenDTO {

    private int achievement;
    private int target;

    public int getAchievement() {
        return achievement;
    }

    public int getTarget() {
        return target;
    }
}
