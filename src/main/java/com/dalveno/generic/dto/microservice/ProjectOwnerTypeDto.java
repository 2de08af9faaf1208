package com.dalveno.generic.dto.microservice;

public class ProjectOwnerTypeDto {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
