package com.dalveno.generic.dto.microservice;

public class ProjectStatusDto {

    private Long id;
    private Boolean initialState;
    private String name;

    public Long getId() {
        return id;
    }

    public Boolean getInitialState() {
        return initialState;
    }

    public String getName() {
        return name;
    }
}
