package com.dalveno.generic.dto;

public class ImsStockCheckDTO {

    private Long productId;
    private Double stockQuantity;

    public Long getProductId() {
        return productId;
    }

    public Double getStockQuantity() {
        return stockQuantity;
    }
}
