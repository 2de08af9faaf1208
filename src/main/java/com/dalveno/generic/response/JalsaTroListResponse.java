package com.dalveno.generic.response;

public class JalsaTroListResponse extends BaseResponse {

    private JalsaTroListResponseData data;

    public JalsaTroListResponseData getData() {
        return data;
    }
}
