package com.dalveno.generic.response;

public class MarketWiseTeltaFenResponse extends BaseResponse {

    private MarketWiseTeltaFenResponseData data;

    public MarketWiseTeltaFenResponseData getData() {
        return data;
    }
}
