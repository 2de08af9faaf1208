package com.dalveno.generic.response;

public class TourTypeListResponse extends BaseResponse {

    private TourTypeListResponseData data;

    public TourTypeListResponseData getData() {
        return data;
    }
}
