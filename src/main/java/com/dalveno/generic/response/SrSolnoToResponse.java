package com.dalveno.generic.response;

import com.dalveno.generic.dto.SrSolnoToDto;

public class SrSolnoToResponse extends BaseResponse {

    private SrSolnoToDto data;

    public SrSolnoToDto getData() {
        return data;
    }
}
