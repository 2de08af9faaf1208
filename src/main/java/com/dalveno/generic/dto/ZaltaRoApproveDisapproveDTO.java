package com.dalveno.generic.dto;

public class ZaltaRoApproveDisapproveDTO {

    private Boolean isApproved;

    public Boolean getIsApproved() {
        return isApproved;
    }
}
