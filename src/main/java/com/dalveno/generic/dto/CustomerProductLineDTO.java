package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerProductLineDTO implements Serializable {

    private ProductLineDTO productLine;

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }
}
