package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

public class AlviRoDetailsResponse extends BaseResponse {

    private AlviRoDetailsDTO data;

    public AlviRoDetailsDTO getAlviRoDetailsDTO() {
        return data;
    }
}
