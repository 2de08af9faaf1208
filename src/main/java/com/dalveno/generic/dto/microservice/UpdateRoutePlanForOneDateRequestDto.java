package com.dalveno.generic.dto.microservice;

import java.util.List;

public class UpdateRoutePlanForOneDateRequestDto {

    private String date;
    private List<Long> marketIds;

    public void setDate(String date) {
        this.date = date;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }
}
