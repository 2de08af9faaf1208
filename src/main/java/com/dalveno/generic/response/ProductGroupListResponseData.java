package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductGroupDto;

import java.util.List;

public class ProductGroupListResponseData {

    private List<ProductGroupDto> content;

    public List<ProductGroupDto> getContent() {
        return content;
    }
}
