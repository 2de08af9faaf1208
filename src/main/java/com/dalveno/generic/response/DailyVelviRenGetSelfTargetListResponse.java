package com.dalveno.generic.response;

public class DailyVelviRenGetSelfTargetListResponse extends BaseResponse {

    private DailyVelviRenGetSelfTargetListResponseData data;

    public DailyVelviRenGetSelfTargetListResponseData getSuccess() {
        return data;
    }
}
