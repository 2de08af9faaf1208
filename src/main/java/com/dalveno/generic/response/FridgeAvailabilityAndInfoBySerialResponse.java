package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.FridgeDto;

public class FridgeAvailabilityAndInfoBySerialResponse extends BaseResponse {

    private FridgeDto data;

    public FridgeDto getData() {
        return data;
    }
}
