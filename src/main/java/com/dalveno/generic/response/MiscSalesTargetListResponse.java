package com.dalveno.generic.response;

public class MiscSalesTargetListResponse extends BaseResponse {

    private MiscSalesTargetListResponseData data;

    public MiscSalesTargetListResponseData getData() {
        return data;
    }
}
