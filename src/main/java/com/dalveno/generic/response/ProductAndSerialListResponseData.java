package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductAndSerialDTO;

import java.util.List;

public class ProductAndSerialListResponseData {

    private List<ProductAndSerialDTO> content;

    public List<ProductAndSerialDTO> getContent() {
        return content;
    }
}
