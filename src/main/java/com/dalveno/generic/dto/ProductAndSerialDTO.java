package com.dalveno.generic.dto;

import java.util.List;

public class ProductAndSerialDTO {
    private ProductDTO product;
    private List<String> serialList;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public List<String> getSerialList() {
        return serialList;
    }

    public void setSerialList(List<String> serialList) {
        this.serialList = serialList;
    }
}
