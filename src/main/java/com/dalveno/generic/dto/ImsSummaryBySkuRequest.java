package com.dalveno.generic.dto;

import java.util.List;

public class ImsSummaryBySkuRequest {

    private Long distributorId;
    private String fromDate;
    private List<Long> marketIds;
    private String toDate;

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
