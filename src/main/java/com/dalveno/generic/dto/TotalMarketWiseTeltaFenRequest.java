package com.dalveno.generic.dto;

public class TotalMarketWiseTeltaFenRequest {

    private Integer month;
    private Long reportId;
    private Integer year;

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
