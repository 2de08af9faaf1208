package com.dalveno.generic.response;

public class AlsaLorReportAppSummaryOfTeamResponseData {

    private Long visitCount;
    private Long orderFrom;
    private Double orderAmount;
    private Double orderVolume;

    public Long getVisitCount() {
        return visitCount;
    }

    public Long getOrderFrom() {
        return orderFrom;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public Double getOrderVolume() {
        return orderVolume;
    }
}
