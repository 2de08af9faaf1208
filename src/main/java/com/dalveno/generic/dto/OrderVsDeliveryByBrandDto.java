package com.dalveno.generic.dto;

public class OrderVsDeliveryByBrandDto {

    private BrandDto brand;
    private double deliveryTp;
    private int deliveryUnit;
    private double deliveryValue;
    private double orderTp;
    private int orderUnit;
    private double orderValue;

    public BrandDto getBrand() {
        return brand;
    }

    public double getDeliveryTp() {
        return deliveryTp;
    }

    public int getDeliveryUnit() {
        return deliveryUnit;
    }

    public double getDeliveryValue() {
        return deliveryValue;
    }

    public double getOrderTp() {
        return orderTp;
    }

    public int getOrderUnit() {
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
