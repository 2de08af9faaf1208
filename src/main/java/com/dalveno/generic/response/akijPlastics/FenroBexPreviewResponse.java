package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.generic.response.BaseResponse;

public class FenroBexPreviewResponse extends BaseResponse {

    private FenroBexDto data;

    public FenroBexDto getData() {
        return data;
    }
}
