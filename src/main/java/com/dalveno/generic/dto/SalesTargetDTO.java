package com.dalveno.generic.dto;

public class SalesTargetDTO extends TeltaFenDTO {

    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }
}
