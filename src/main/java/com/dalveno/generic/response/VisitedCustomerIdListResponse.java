package com.dalveno.generic.response;

public class VisitedCustomerIdListResponse extends BaseResponse {

    private VisitedCustomerIdListResponseData data;

    public VisitedCustomerIdListResponseData getData() {
        return data;
    }
}
