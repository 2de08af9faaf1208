package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

public class SolnoToModelDto implements Serializable {

    private Long id;
    private Integer levelRank;
    private String name;

    public Long getId() {
        return id;
    }

    public Integer getLevelRank() {
        return levelRank;
    }

    public String getName() {
        return name;
    }
}
