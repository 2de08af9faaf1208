package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ProductDTO;

public class AlsaLorByProductDto {

    private Double orderAmount;
    private double orderVolume;
    private ProductDTO product;

    public Double getOrderAmount() {
        return orderAmount;
    }

    public double getOrderVolume() {
        return orderVolume;
    }

    public ProductDTO getProduct() {
        return product;
    }
}
