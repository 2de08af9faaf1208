package com.dalveno.generic.response;

public class MiscSalesTargetProductBrandListResponse extends BaseResponse {

    private MiscSalesTargetProductBrandListResponseData data;

    public MiscSalesTargetProductBrandListResponseData getData() {
        return data;
    }
}
