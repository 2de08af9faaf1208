package com.dalveno.generic.dto.microservice;

import java.util.List;

public class PjpTourRequest {

    private String comment;
    private String date;
    private Long distributorId;
    private Long marketId;
    private Long tourTypeId;
    private List<Long> tourWithUserIds;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setTourTypeId(Long tourTypeId) {
        this.tourTypeId = tourTypeId;
    }

    public void setTourWithUserIds(List<Long> tourWithUserIds) {
        this.tourWithUserIds = tourWithUserIds;
    }
}
