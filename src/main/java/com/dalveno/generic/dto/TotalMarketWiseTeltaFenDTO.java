package com.dalveno.generic.dto;

public class TotalMarketWiseTeltaFenDTO {

    private int achievement;
    private Integer target;

    public int getAchievement() {
        return achievement;
    }

    public Integer getTarget() {
        return target;
    }
}
