package com.dalveno.generic.dto;

import java.io.Serializable;

public class DealerMarketDTO implements Serializable {

    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }
}
