package com.dalveno.generic.dto;

public class DailyTaDaClaimDTO {

    private Long id;
    private Double amount;
    private String claimDate;
    private Boolean forwarded;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
