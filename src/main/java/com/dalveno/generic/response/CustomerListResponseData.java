package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyRetailerListDto;

public class CustomerListResponseData extends BaseMicroServiceListResponseData<MyRetailerListDto> {
}
