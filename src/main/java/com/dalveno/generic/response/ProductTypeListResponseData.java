package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductTypeDto;

import java.util.List;

public class ProductTypeListResponseData {

    private List<ProductTypeDto> content;

    public List<ProductTypeDto> getContent() {
        return content;
    }
}
