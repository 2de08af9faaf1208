package com.dalveno.generic.dto.akijPlastics;

public class FenroBexApproveRequestDto {

    private Long id;
    private boolean approved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
