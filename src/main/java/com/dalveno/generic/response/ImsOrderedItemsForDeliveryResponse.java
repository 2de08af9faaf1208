package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;

public class ImsOrderedItemsForDeliveryResponse extends BaseResponse {

    private OrderedItemsForDeliveryInfoDto data;

    public OrderedItemsForDeliveryInfoDto getData() {
        return data;
    }
}
