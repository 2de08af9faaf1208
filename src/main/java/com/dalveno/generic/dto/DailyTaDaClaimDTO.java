package com.dalveno.generic.dto;

public class DailyTaDaClaimDTO {

    private Long id;
    private String claimDate;
    private Double amount;
    private Boolean forwarded;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public Double getAmount() {
        return amount;
    }

    public Boolean getForwarded() {
        return forwarded;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
