package com.dalveno.generic.dto;

public class ImsSummaryRequest {

    private Long marketId;
    private Integer month;
    private Integer year;

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
