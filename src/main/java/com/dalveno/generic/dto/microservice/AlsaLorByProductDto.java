package com.dalveno.generic.dto.microservice;

/**
 * The retailer orders of one product: how many, their volume and their amount.
 */
public class AlsaLorByProductDto {

    private ProductDto product;
    private long orderCount;
    private double orderVolume;
    private Double orderAmount;

    public ProductDto getProduct() {
        return product;
    }

    public long getOrderCount() {
        return orderCount;
    }

    public double getOrderVolume() {
        return orderVolume;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public static class ProductDto {

        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
