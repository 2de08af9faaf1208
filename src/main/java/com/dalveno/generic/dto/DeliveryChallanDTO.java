package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * What every kind of delivery challan shares.
 */
public class DeliveryChallanDTO implements Serializable {

    private Long id;
    private UserDTO createdBy;
    private String deliveryStatus;
    private DistributorDTO distributor;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
