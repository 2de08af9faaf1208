package com.dalveno.generic.response.akijPlastics;

import com.dalveno.generic.dto.microservice.FenroBexListDto;

import java.util.List;

public class FenroBexListResponseData {

    private List<FenroBexListDto> list;

    public List<FenroBexListDto> getList() {
        return list;
    }
}
