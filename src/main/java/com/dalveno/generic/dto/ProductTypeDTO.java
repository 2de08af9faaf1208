package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductTypeDTO implements Serializable {

    private String productTypeName;

    public String getProductTypeName() {
        return productTypeName;
    }
}
