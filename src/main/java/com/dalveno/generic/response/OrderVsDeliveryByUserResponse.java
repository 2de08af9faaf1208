package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;

public class OrderVsDeliveryByUserResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<OrderVsDeliveryByUserDto> data;

    public BaseMicroServiceListResponseData<OrderVsDeliveryByUserDto> getData() {
        return data;
    }
}
