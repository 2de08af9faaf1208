package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;

public class DealerDeliveryDetailsResponseData {

    private DealerDeliveryChallanDTO dealerDeliveryChallan;

    public DealerDeliveryChallanDTO getDealerDeliveryChallan() {
        return dealerDeliveryChallan;
    }
}
