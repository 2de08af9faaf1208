package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsSummaryDTO;

public class ImsSummaryResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<ImsSummaryDTO> data;

    public BaseMicroServiceListResponseData<ImsSummaryDTO> getData() {
        return data;
    }
}
