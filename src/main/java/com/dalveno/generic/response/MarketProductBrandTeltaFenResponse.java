package com.dalveno.generic.response;

public class MarketProductBrandTeltaFenResponse extends BaseResponse {

    private MarketProductBrandTeltaFenResponseData data;

    public MarketProductBrandTeltaFenResponseData getData() {
        return data;
    }
}
