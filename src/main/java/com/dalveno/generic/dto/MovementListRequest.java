package com.dalveno.generic.dto;

public class MovementListRequest {

    private String fromDate;
    private Boolean selfMovement;
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSelfMovement(Boolean selfMovement) {
        this.selfMovement = selfMovement;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
