package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductStockDTO;

import java.util.List;

public class CurrentStockOfProductsListResponseData {

    private List<ProductStockDTO> content;

    public List<ProductStockDTO> getContent() {
        return content;
    }
}
