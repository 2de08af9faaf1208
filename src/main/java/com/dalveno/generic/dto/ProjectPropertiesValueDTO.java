package com.dalveno.generic.dto;

public class ProjectPropertiesValueDTO extends BaseEntityDTO {

    private String name;
    private ProjectPropertiesDTO projectProperties;

    public String getName() {
        return name;
    }

    public ProjectPropertiesDTO getProjectProperties() {
        return projectProperties;
    }
}
