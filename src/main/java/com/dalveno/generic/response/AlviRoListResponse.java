package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlviRoListDTO;

public class AlviRoListResponse extends BaseResponse {

    private BaseMicroServiceListResponseData<AlviRoListDTO> data;

    public BaseMicroServiceListResponseData<AlviRoListDTO> getData() {
        return data;
    }
}
