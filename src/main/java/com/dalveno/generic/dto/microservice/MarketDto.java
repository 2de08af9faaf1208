package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

public class MarketDto implements Serializable {

    private Long id;
    private String code;
    private String name;
    private SolnoToModelDto solnoTo;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public SolnoToModelDto getSolnoTo() {
        return solnoTo;
    }
}
