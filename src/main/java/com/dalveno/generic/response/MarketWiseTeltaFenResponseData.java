package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportDto;

import java.util.List;

public class MarketWiseTeltaFenResponseData {

    private List<MarketWiseTeltaFenReportDto> content;

    public List<MarketWiseTeltaFenReportDto> getContent() {
        return content;
    }
}
