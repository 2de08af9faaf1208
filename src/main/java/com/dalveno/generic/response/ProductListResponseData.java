package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProductListDto;

public class ProductListResponseData extends BaseMicroServiceListResponseData<MyProductListDto> {
}
