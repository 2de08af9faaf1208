package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;

import java.util.List;

public class ZeroSalesCustomerInfoResponseData {

    private List<ZeroSalesInfoByMarketDto> list;

    public List<ZeroSalesInfoByMarketDto> getList() {
        return list;
    }
}
