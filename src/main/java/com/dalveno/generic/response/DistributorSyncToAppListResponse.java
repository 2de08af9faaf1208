package com.dalveno.generic.response;

public class DistributorSyncToAppListResponse extends BaseResponse {

    private DistributorSyncToAppListResponseData data;

    public DistributorSyncToAppListResponseData getData() {
        return data;
    }
}
