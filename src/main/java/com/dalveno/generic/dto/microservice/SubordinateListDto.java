package com.dalveno.generic.dto.microservice;

public class SubordinateListDto {

    private Long id;
    private String allMarketIdList;
    private String code;
    private String name;

    public Long getId() {
        return id;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
