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
    private double price;
    private ProductDTO product;
    private double quantity;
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

    public double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public double getPrice() {
        return price;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getQuantityType() {
        return quantityType;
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

    public Double getVolume() {
        return volume;
    }
}
