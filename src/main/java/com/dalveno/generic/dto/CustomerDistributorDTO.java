package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerDistributorDTO implements Serializable {

    private boolean deleted;
    private DistributorDTO distributor;

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
