package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;

import java.util.List;

public class AlsaLorProductSummaryListResponseData {

    private List<OrderedProductSummaryDTO> content;

    public List<OrderedProductSummaryDTO> getContent() {
        return content;
    }
}
