package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductTeltaFenDTO;

import java.util.List;

public class MarketProductTargetListResponseData {

    private List<MarketProductTeltaFenDTO> content;

    public List<MarketProductTeltaFenDTO> getContent() {
        return content;
    }
}
