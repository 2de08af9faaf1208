package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;

public class FridgeStockSurveyDetailsResponse extends BaseResponse {

    private FridgeStockSurveyDetailsDto data;

    public FridgeStockSurveyDetailsDto getData() {
        return data;
    }
}
