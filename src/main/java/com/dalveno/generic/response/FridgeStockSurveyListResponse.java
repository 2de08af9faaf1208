package com.dalveno.generic.response;

public class FridgeStockSurveyListResponse extends BaseResponse {

    private FridgeStockSurveyListResponseData data;

    public FridgeStockSurveyListResponseData getData() {
        return data;
    }
}
