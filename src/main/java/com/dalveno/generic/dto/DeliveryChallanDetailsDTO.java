package com.dalveno.generic.dto;

import java.io.Serializable;

public class DeliveryChallanDetailsDTO implements Serializable {

    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }
}
