package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeDto;

import java.util.List;

public class FridgeListByRetailerResponseData {

    private List<FridgeDto> content;

    public List<FridgeDto> getContent() {
        return content;
    }
}
