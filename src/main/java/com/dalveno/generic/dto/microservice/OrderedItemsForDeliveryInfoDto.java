package com.dalveno.generic.dto.microservice;

import java.util.List;

public class OrderedItemsForDeliveryInfoDto {

    private MarketDto market;
    private List<Long> orderIds;

    public MarketDto getMarket() {
        return market;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }
}
