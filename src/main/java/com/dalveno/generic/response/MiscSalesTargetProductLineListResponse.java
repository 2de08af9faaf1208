package com.dalveno.generic.response;

public class MiscSalesTargetProductLineListResponse extends BaseResponse {

    private MiscSalesTargetProductLineListResponseData data;

    public MiscSalesTargetProductLineListResponseData getData() {
        return data;
    }
}
