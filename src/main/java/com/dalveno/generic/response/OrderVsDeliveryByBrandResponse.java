package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;

public class OrderVsDeliveryByBrandResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<OrderVsDeliveryByBrandDto> data;

    public BaseMicroServiceListResponseData<OrderVsDeliveryByBrandDto> getData() {
        return data;
    }
}
