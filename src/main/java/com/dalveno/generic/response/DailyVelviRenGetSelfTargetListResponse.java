package com.dalveno.generic.response;

public class DailyVelviRenGetSelfTargetListResponse extends BaseResponse {

    private DailyVelviRenGetSelfTargetListResponseData success;

    public DailyVelviRenGetSelfTargetListResponseData getSuccess() {
        return success;
    }
}
