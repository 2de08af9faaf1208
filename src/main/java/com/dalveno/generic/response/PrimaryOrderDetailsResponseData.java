package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

public class PrimaryOrderDetailsResponseData {

    private PrimaryOrderDTO primaryOrder;

    public PrimaryOrderDTO getPrimaryOrder() {
        return primaryOrder;
    }
}
