package com.dalveno.generic.response;

public class ZaltaRoListByUserAndDateResponse extends BaseResponse {

    private ZaltaRoListByUserAndDateResponseData data;

    public ZaltaRoListByUserAndDateResponseData getData() {
        return data;
    }
}
