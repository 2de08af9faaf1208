package com.dalveno.generic.dto;

public class OrderVsDeliveryBySkuRequest {

    private String fromDate;
    private Long marketId;
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
