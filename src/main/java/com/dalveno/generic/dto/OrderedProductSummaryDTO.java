package com.dalveno.generic.dto;

public class OrderedProductSummaryDTO {

    private Double amount;
    private Double pack;
    private ProductDTO product;
    private Double quantity;
    private Double unit;
    private Double volume;

    public Double getAmount() {
        return amount;
    }

    public Double getPack() {
        return pack;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getUnit() {
        return unit;
    }

    public Double getVolume() {
        return volume;
    }
}
