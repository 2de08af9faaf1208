package com.dalveno.generic.response;

public class FridgeListByRetailerResponse extends BaseResponse {

    private FridgeListByRetailerResponseData data;

    public FridgeListByRetailerResponseData getData() {
        return data;
    }
}
