package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerProductBrandDTO implements Serializable {

    private ProductBrandDTO productBrand;

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }
}
