package com.dalveno.generic.response;

public class DealerTypeListResponse extends BaseResponse {

    private DealerTypeListResponseData data;

    public DealerTypeListResponseData getData() {
        return data;
    }
}
