package com.dalveno.generic.dto;

import java.util.List;

public class ProductAndSerialDTO {

    private ProductDTO product;
    private List<String> serialList;

    public ProductDTO getProduct() {
        return product;
    }

    public List<String> getSerialList() {
        return serialList;
    }
}
