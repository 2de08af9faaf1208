package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;

public class ImsSummaryByCategoryResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<ImsSummaryByCategoryDto> data;

    public BaseMicroServiceListResponseData<ImsSummaryByCategoryDto> getData() {
        return data;
    }
}
