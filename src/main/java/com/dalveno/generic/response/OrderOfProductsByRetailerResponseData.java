package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;

import java.util.List;

public class OrderOfProductsByRetailerResponseData {

    private List<OrderAmountOfProductByRetailerDto> content;

    public List<OrderAmountOfProductByRetailerDto> getContent() {
        return content;
    }
}
