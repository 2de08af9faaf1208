package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryByUserDto;

public class ImsSummaryByUserResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<ImsSummaryByUserDto> data;

    public BaseMicroServiceListResponseData<ImsSummaryByUserDto> getData() {
        return data;
    }
}
