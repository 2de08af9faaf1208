package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToElvaRixDTO;

public class RetailerToElvaRixDetailsResponseData {

    private RetailerToElvaRixDTO retailerToElvaRix;

    public RetailerToElvaRixDTO getRetailerToElvaRix() {
        return retailerToElvaRix;
    }
}
