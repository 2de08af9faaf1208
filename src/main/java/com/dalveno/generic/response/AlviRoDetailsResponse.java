package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

public class AlviRoDetailsResponse extends BaseResponse {

    private AlviRoDetailsDTO alviRoDetailsDTO;

    public AlviRoDetailsDTO getAlviRoDetailsDTO() {
        return alviRoDetailsDTO;
    }
}
