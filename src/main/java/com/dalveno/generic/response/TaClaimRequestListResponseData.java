package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;

public class TaClaimRequestListResponseData extends BaseMicroServiceListResponseData<TaClaimRequestListDto> {
}
