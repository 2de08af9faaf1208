package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnedProductDTO;

public class DistributorReturnedProductDetailsResponseData {

    private ReturnedProductDTO returnedProducts;

    public ReturnedProductDTO getReturnedProducts() {
        return returnedProducts;
    }
}
