package com.dalveno.generic.dto;

/**
 * Stock of one product. The setters return the stock itself, so calls can be chained.
 */
public class ProductStockDTO {

    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public ProductStockDTO setProduct(ProductDTO product) {
        this.product = product;
        return this;
    }

    public Double getQuantity() {
        return quantity;
    }

    public ProductStockDTO setQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }
}
