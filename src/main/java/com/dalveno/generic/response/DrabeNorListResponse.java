package com.dalveno.generic.response;

public class DrabeNorListResponse extends BaseResponse {

    private DrabeNorListResponseData data;

    public DrabeNorListResponseData getData() {
        return data;
    }
}
