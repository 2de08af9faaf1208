package com.dalveno.generic.dto.microservice;

public class MarketWiseTeltaFenReportOfProductRequest {

    private Boolean digDown;
    private Long marketId;
    private Integer month;
    private Long reportId;
    private Integer year;

    public void setDigDown(Boolean digDown) {
        this.digDown = digDown;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
