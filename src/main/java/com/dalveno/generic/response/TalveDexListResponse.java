package com.dalveno.generic.response;

public class TalveDexListResponse extends BaseResponse {

    private TalveDexListResponseData data;

    public TalveDexListResponseData getData() {
        return data;
    }
}
