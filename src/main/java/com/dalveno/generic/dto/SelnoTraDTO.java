package com.dalveno.generic.dto;

public class SelnoTraDTO {

    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
