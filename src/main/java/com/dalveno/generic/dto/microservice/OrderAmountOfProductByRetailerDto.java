package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

public class OrderAmountOfProductByRetailerDto implements Serializable {

    private double orderAmount;
    private double orderUnit;
    private double orderVolume;
    private ProductDto product;

    public double getOrderAmount() {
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
