package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.PjpZaltaRo;

public class PjpZaltaRoDetailsResponse extends BaseResponse {

    private PjpZaltaRo data;

    public PjpZaltaRo getData() {
        return data;
    }
}
