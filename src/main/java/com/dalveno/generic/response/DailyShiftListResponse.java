package com.dalveno.generic.response;

public class DailyShiftListResponse extends BaseResponse {

    private DailyShiftListResponseData data;

    public DailyShiftListResponseData getData() {
        return data;
    }
}
