package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MarketProductTeltaFenDto;

import java.util.List;

public class MarketProductTeltaFenResponseData {

    private List<MarketProductTeltaFenDto> content;

    public List<MarketProductTeltaFenDto> getContent() {
        return content;
    }
}
