package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;

public class ImsSummaryBySkuResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<ImsSummaryBySkuDto> data;

    public BaseMicroServiceListResponseData<ImsSummaryBySkuDto> getData() {
        return data;
    }
}
