package com.dalveno.generic.dto.microservice;

import java.util.List;

public class RoutePlanListDto {

    private List<MonthlyZaltaRoDetails> detailsList;

    public List<MonthlyZaltaRoDetails> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<MonthlyZaltaRoDetails> detailsList) {
        this.detailsList = detailsList;
    }
}
