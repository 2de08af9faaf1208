package com.dalveno.generic.dto.microservice;

public class DistributorTypeDto {

    private Long id;
    private boolean active;
    private String name;

    public Long getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public String getName() {
        return name;
    }
}
