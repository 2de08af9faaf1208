package com.dalveno.generic.dto;

/**
 * The retailer orders of one product brand: how many, their volume and their amount.
 */
public class AlsaLorByBrandDto {

    private BrandDto brand;
    private long orderCount;
    private double orderVolume;
    private Double orderAmount;

    public BrandDto getBrand() {
        return brand;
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

    public static class BrandDto {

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
