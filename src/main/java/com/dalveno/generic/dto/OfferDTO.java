package com.dalveno.generic.dto;

import java.io.Serializable;

public class OfferDTO implements Serializable {

    private Double amount;
    private boolean percentage;

    public Double getAmount() {
        return amount;
    }

    public boolean getPercentage() {
        return percentage;
    }
}
