package com.dalveno.generic.response;

public class MarketProductTeltaFenResponse extends BaseResponse {

    private MarketProductTeltaFenResponseData data;

    public MarketProductTeltaFenResponseData getData() {
        return data;
    }
}
