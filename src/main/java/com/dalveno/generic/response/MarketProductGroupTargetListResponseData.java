package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductGroupTeltaFenDTO;

import java.util.List;

public class MarketProductGroupTargetListResponseData {

    private List<MarketProductGroupTeltaFenDTO> content;

    public List<MarketProductGroupTeltaFenDTO> getContent() {
        return content;
    }
}
