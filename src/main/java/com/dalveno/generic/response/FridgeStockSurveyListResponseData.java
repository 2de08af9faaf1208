package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;

public class FridgeStockSurveyListResponseData extends BaseMicroServiceListResponseData<FridgeStockSurveyListDto> {
}
