package com.dalveno.generic.dto;

public class ProjectPropertiesValueDTO {

    private String name;
    private ProjectPropertiesDTO projectProperties;

    public String getName() {
        return name;
    }

    public ProjectPropertiesDTO getProjectProperties() {
        return projectProperties;
    }
}
