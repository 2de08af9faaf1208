package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.OrderAmountAndCountDto;

public class OrderTotalOfDayResponseData {

    private OrderAmountAndCountDto dto;

    public OrderAmountAndCountDto getDto() {
        return dto;
    }
}
