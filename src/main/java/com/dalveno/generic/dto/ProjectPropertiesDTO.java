package com.dalveno.generic.dto;

public class ProjectPropertiesDTO extends BaseEntityDTO {

    private String name;

    public String getName() {
        return name;
    }
}
