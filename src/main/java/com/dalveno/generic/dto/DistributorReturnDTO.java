package com.dalveno.generic.dto;

public class DistributorReturnDTO {

    private Double amount;
    private String createdAt;
    private DistributorDTO distributor;
    private Boolean isApproved;

    public Double getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
