package com.dalveno.generic.dto;

import java.io.Serializable;

public class DeliveryChallanDetailsDTO implements Serializable {

    private ProductDTO product;
    private double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
