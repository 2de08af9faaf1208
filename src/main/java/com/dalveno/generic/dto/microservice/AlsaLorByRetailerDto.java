package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

public class AlsaLorByRetailerDto {

    private Double orderAmount;
    private long orderCount;
    private double orderVolume;
    private CustomerDto retailer;

    public Double getOrderAmount() {
        return orderAmount;
    }

    public long getOrderCount() {
        return orderCount;
    }

    public double getOrderVolume() {
        return orderVolume;
    }

    public CustomerDto getRetailer() {
        return retailer;
    }

    public static class CustomerDto implements Serializable {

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
