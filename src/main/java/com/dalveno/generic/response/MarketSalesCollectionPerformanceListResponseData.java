package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;

import java.util.List;

public class MarketSalesCollectionPerformanceListResponseData {

    private List<MarketDailySalesAndCollectionPerformanceDTO> content;

    public List<MarketDailySalesAndCollectionPerformanceDTO> getContent() {
        return content;
    }
}
