package com.dalveno.generic.dto;

public class BelleLioClaimDTO extends BaseEntityDTO {

    private String date;
    private Double amount;
    private Boolean isApproved;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getAmount() {
        return amount;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
