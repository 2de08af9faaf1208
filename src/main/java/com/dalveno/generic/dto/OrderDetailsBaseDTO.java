package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A line of an order or invoice: product, quantity, price and discount.
 */
public class OrderDetailsBaseDTO implements Serializable {

    private Long id;
    private Boolean deleted;
    private Double discount;
    private Double discountAmount;
    private double offerPrice;
    private Double price;
    private ProductDTO product;
    private Double quantity;
    private String quantityType;
    private Double subTotal;
    private Double totalAmount;
    private Double volume;

    public OrderDetailsBaseDTO() {
    }

    /**
     * Copies every field of the given detail.
     */
    public OrderDetailsBaseDTO(OrderDetailsBaseDTO detail) {
        this.id = detail.id;
        this.deleted = detail.deleted;
        this.discount = detail.discount;
        this.discountAmount = detail.discountAmount;
        this.offerPrice = detail.offerPrice;
        this.price = detail.price;
        this.product = detail.product;
        this.quantity = detail.quantity;
        this.quantityType = detail.quantityType;
        this.subTotal = detail.subTotal;
        this.totalAmount = detail.totalAmount;
        this.volume = detail.volume;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getQuantityType() {
        return quantityType;
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }
}
