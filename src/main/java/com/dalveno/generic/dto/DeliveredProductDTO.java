package com.dalveno.generic.dto;

import java.io.Serializable;

public class DeliveredProductDTO implements Serializable {

    private ProductDTO product;
    private String serialOne;
    private String serialTwo;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public String getSerialOne() {
        return serialOne;
    }

    public void setSerialOne(String serialOne) {
        this.serialOne = serialOne;
    }

    public String getSerialTwo() {
        return serialTwo;
    }

    public void setSerialTwo(String serialTwo) {
        this.serialTwo = serialTwo;
    }
}
