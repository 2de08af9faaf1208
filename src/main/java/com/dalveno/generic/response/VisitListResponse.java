package com.dalveno.generic.response;

public class VisitListResponse extends BaseResponse {

    private VisitListResponseData data;

    public VisitListResponseData getData() {
        return data;
    }
}
