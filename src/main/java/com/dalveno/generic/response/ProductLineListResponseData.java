package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductLineDto;

import java.util.List;

public class ProductLineListResponseData {

    private List<ProductLineDto> content;

    public List<ProductLineDto> getContent() {
        return content;
    }
}
