package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;

import java.util.List;

public class CurrentRouteWithRetailerCountResponseData {

    private List<MyCurrentSecRoutPlanWithCountDto> list;

    public List<MyCurrentSecRoutPlanWithCountDto> getList() {
        return list;
    }
}
