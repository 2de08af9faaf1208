package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;

public class OrderVsDeliveryBySkuResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<OrderVsDeliveryBySkuDto> data;

    public BaseMicroServiceListResponseData<OrderVsDeliveryBySkuDto> getData() {
        return data;
    }
}
