package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;

public class TaDaClaimInfoResponse extends BaseResponse {

    private TaDaClaimRequestDto data;

    public TaDaClaimRequestDto getData() {
        return data;
    }
}
