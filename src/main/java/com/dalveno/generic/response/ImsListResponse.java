package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsListDTO;

public class ImsListResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<ImsListDTO> data;

    public BaseMicroServiceListResponseData<ImsListDTO> getData() {
        return data;
    }
}
