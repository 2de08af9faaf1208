package com.dalveno.generic.response;

public class VelviRenAchievementFieldListResponse extends BaseResponse {

    private VelviRenAchievementFieldListResponseData data;

    public VelviRenAchievementFieldListResponseData getData() {
        return data;
    }
}
