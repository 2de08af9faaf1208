package com.dalveno.generic.dto;

public class SelnoTraDTO {

    private ProductDTO product;
    private double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public double getQuantity() {
        return quantity;
    }
}
