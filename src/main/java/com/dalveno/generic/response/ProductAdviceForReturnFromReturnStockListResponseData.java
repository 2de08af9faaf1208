package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;

import java.util.List;

public class ProductAdviceForReturnFromReturnStockListResponseData {

    private List<ProductDTO> content;

    public List<ProductDTO> getContent() {
        return content;
    }
}
