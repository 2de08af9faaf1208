package com.dalveno.generic.response;

import com.dalveno.generic.dto.TotalMarketWiseTeltaFenDTO;

public class TotalMarketWiseTeltaFenResponse extends BaseResponse {

    private TotalMarketWiseTeltaFenDTO data;

    public TotalMarketWiseTeltaFenDTO getData() {
        return data;
    }
}
