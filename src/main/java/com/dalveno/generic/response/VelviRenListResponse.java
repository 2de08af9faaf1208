package com.dalveno.generic.response;

public class VelviRenListResponse extends BaseResponse {

    private VelviRenListResponseData data;

    public VelviRenListResponseData getData() {
        return data;
    }
}
