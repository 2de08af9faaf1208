package com.dalveno.generic.dto;

public class ImsSummaryRequest {

    private Long marketId;
    private int month;
    private int year;

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
