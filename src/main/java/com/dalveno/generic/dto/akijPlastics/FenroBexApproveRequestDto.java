package com.dalveno.generic.dto.akijPlastics;

public class FenroBexApproveRequestDto {

    private Long id;
    private Boolean approved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }
}
