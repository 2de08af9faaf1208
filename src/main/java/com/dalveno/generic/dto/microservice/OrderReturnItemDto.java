package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;

public class OrderReturnItemDto implements Serializable {

    private Boolean deleted;
    private ProductDTO product;
    private Double returnValue;
    private Double unit;

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Double getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(Double returnValue) {
        this.returnValue = returnValue;
    }

    public Double getUnit() {
        return unit;
    }

    public void setUnit(Double unit) {
        this.unit = unit;
    }
}
