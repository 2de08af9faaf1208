package com.dalveno.generic.response;

public class BrareZaListResponse extends BaseResponse {

    private BrareZaListResponseData data;

    public BrareZaListResponseData getData() {
        return data;
    }
}
