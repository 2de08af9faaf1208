package com.dalveno.generic.dto;

public class OrderVsDeliveryByBrandDto {

    private BrandDto brand;
    private double deliveryTp;
    private Integer deliveryUnit;
    private double deliveryValue;
    private double orderTp;
    private Integer orderUnit;
    private double orderValue;

    public BrandDto getBrand() {
        return brand;
    }

    public double getDeliveryTp() {
        return deliveryTp;
    }

    public Integer getDeliveryUnit() {
        return deliveryUnit;
    }

    public double getDeliveryValue() {
        return deliveryValue;
    }

    public double getOrderTp() {
        return orderTp;
    }

    public Integer getOrderUnit() {
        return orderUnit;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public static class BrandDto {

        private String name;

        public String getName() {
            return name;
        }
    }
}
