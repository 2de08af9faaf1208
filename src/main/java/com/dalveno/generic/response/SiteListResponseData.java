package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MyProjectListDto;

public class SiteListResponseData extends BaseMicroServiceListResponseData<MyProjectListDto> {
}
