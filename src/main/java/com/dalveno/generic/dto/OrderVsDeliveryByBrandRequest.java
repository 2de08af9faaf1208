package com.dalveno.generic.dto;

public class OrderVsDeliveryByBrandRequest {

    private String fromDate;
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
