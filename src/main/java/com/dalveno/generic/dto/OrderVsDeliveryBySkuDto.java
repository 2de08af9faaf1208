package com.dalveno.generic.dto;

public class OrderVsDeliveryBySkuDto {

    private ProductDto product;
    private double deliveryTp;
    private Integer deliveryUnit;
    private double deliveryValue;
    private double orderTp;
    private Integer orderUnit;
    private double orderValue;

    public ProductDto getProduct() {
        return product;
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

    public static class ProductDto {

        private String name;

        public String getName() {
            return name;
        }
    }
}
