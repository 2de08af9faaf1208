package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductBrandTeltaFenDTO;

import java.util.List;

public class MarketProductBrandTeltaFenResponseData {

    private List<MarketProductBrandTeltaFenDTO> content;

    public List<MarketProductBrandTeltaFenDTO> getContent() {
        return content;
    }
}
