package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerMarketDTO implements Serializable {

    private boolean deleted;
    private MarketDTO market;

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
