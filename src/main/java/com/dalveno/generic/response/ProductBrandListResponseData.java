package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductBrandDto;

import java.util.List;

public class ProductBrandListResponseData {

    private List<ProductBrandDto> content;

    public List<ProductBrandDto> getContent() {
        return content;
    }
}
