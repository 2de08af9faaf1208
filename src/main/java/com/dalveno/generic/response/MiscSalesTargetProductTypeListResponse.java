package com.dalveno.generic.response;

public class MiscSalesTargetProductTypeListResponse extends BaseResponse {

    private MiscSalesTargetProductTypeListResponseData data;

    public MiscSalesTargetProductTypeListResponseData getData() {
        return data;
    }
}
