package com.dalveno.generic.response;

public class AlsaLorProductSummaryListResponse extends BaseResponse {

    private AlsaLorProductSummaryListResponseData data;

    public AlsaLorProductSummaryListResponseData getData() {
        return data;
    }
}
