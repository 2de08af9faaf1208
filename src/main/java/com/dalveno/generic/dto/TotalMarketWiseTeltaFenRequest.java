package com.dalveno.generic.dto;

public class TotalMarketWiseTeltaFenRequest {

    private int month;
    private long reportId;
    private int year;

    public void setMonth(int month) {
        this.month = month;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
