package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;

public class RetailerToDealerOrderDetailsResponseData {

    private RetailerToDealerOrderDTO retailerToDealerOrder;

    public RetailerToDealerOrderDTO getRetailerToDealerOrder() {
        return retailerToDealerOrder;
    }
}
