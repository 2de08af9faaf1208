package com.dalveno.generic.dto.microservice;

import java.util.List;

public class PjpZaltaRo {

    private List<MonthlyZaltaRoDetails> detailsList;

    public List<MonthlyZaltaRoDetails> getDetailsList() {
        return detailsList;
    }
}
