package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;

public class OrderReturnItemDto implements Serializable {

    private boolean deleted;
    private ProductDTO product;
    private Double returnValue;
    private Double unit;

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public ProductDTO getProduct() {
        return product;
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
