package com.dalveno.generic.response;

import com.dalveno.generic.dto.ImsStockCheckDTO;

import java.util.List;

public class ImsStockCheckResponse extends BaseResponse {

    private List<ImsStockCheckDTO> data;

    public List<ImsStockCheckDTO> getData() {
        return data;
    }
}
