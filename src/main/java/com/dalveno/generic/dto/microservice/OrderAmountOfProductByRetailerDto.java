package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

public class OrderAmountOfProductByRetailerDto implements Serializable {

    private Double orderAmount;
    private double orderUnit;
    private double orderVolume;
    private ProductDto product;

    public Double getOrderAmount() {
        return orderAmount;
    }

    public double getOrderUnit() {
        return orderUnit;
    }

    public double getOrderVolume() {
        return orderVolume;
    }

    public ProductDto getProduct() {
        return product;
    }

    public static class ProductDto implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
