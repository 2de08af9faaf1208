package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;

import java.util.List;

public class IncomeListResponseData {

    private List<ServiceIncomeDto> list;

    public List<ServiceIncomeDto> getList() {
        return list;
    }
}
