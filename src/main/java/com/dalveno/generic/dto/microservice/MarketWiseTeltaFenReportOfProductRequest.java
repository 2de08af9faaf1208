package com.dalveno.generic.dto.microservice;

public class MarketWiseTeltaFenReportOfProductRequest {

    private boolean digDown;
    private Long marketId;
    private int month;
    private Long reportId;
    private int year;

    public void setDigDown(boolean digDown) {
        this.digDown = digDown;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
