package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.RoutePlanListDto;

public class RoutePlanMonthlyDetailsResponse extends BaseResponse {

    private RoutePlanListDto data;

    public RoutePlanListDto getData() {
        return data;
    }
}
