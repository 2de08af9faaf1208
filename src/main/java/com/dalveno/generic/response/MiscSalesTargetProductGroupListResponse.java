package com.dalveno.generic.response;

public class MiscSalesTargetProductGroupListResponse extends BaseResponse {

    private MiscSalesTargetProductGroupListResponseData data;

    public MiscSalesTargetProductGroupListResponseData getData() {
        return data;
    }
}
