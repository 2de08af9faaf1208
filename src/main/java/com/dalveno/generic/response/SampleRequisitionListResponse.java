package com.dalveno.generic.response;

public class SampleRequisitionListResponse extends BaseResponse {

    private SampleRequisitionListResponseData data;

    public SampleRequisitionListResponseData getData() {
        return data;
    }
}
