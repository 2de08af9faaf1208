package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.response.BaseResponse;

public class FenroBexDetailsResponse extends BaseResponse {

    private FenroBexDto data;

    public FenroBexDto getDto() {
        return data;
    }
}
