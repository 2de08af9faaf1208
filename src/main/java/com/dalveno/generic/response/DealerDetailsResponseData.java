package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDTO;

public class DealerDetailsResponseData {

    private DealerDTO dealer;

    public DealerDTO getDealer() {
        return dealer;
    }
}
