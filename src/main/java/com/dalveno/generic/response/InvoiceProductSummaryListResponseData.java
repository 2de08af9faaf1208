package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;

import java.util.List;

public class InvoiceProductSummaryListResponseData {

    private List<OrderedProductSummaryDTO> content;

    public List<OrderedProductSummaryDTO> getContent() {
        return content;
    }
}
