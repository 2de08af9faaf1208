package com.dalveno.generic.dto;

public class ProjectPropertiesDTO {

    private String name;

    public String getName() {
        return name;
    }
}
