package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsDetailsDTO;

public class ImsDetailsResponse extends BaseResponse {

    private ImsDetailsDTO data;

    public ImsDetailsDTO getData() {
        return data;
    }
}
