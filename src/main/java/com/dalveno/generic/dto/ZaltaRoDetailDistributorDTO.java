package com.dalveno.generic.dto;

public class ZaltaRoDetailDistributorDTO {

    private DistributorDTO distributor;

    public DistributorDTO getDistributor() {
        return distributor;
    }
}
