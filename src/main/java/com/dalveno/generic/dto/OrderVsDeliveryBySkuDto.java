package com.dalveno.generic.dto;

public class OrderVsDeliveryBySkuDto {

    private double deliveryTp;
    private Double deliveryUnit;
    private double deliveryValue;
    private double orderTp;
    private Double orderUnit;
    private double orderValue;
    private ProductDTO product;

    public double getDeliveryTp() {
        return deliveryTp;
    }

    public Double getDeliveryUnit() {
        return deliveryUnit;
    }

    public double getDeliveryValue() {
        return deliveryValue;
    }

    public double getOrderTp() {
        return orderTp;
    }

    public Double getOrderUnit() {
        return orderUnit;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public ProductDTO getProduct() {
        return product;
    }
}
