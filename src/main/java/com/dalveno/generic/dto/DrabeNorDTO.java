package com.dalveno.generic.dto;

public class DrabeNorDTO extends PaymentDTO {

    private DealerDTO dealer;
    private DistributorDTO distributor;

    public DealerDTO getDealer() {
        return dealer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }
}
