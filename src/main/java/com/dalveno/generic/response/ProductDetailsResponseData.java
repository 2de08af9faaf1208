package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;

public class ProductDetailsResponseData {

    private ProductDTO product;

    public ProductDTO getProduct() {
        return product;
    }
}
