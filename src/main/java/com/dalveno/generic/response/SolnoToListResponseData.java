package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.SolnoToModelDto;

import java.util.List;

public class SolnoToListResponseData {

    private List<SolnoToModelDto> solnoToList;

    public List<SolnoToModelDto> getSolnoToList() {
        return solnoToList;
    }
}
