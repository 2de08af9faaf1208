package com.dalveno.generic.dto.microservice;

import java.util.List;

public class UserKpiRequestDto {

    private List<Long> brandIds;
    private String fromDate;
    private List<Long> marketIds;
    private List<Long> solnoToIds;
    private String toDate;

    public void setBrandIds(List<Long> brandIds) {
        this.brandIds = brandIds;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public void setSolnoToIds(List<Long> solnoToIds) {
        this.solnoToIds = solnoToIds;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
