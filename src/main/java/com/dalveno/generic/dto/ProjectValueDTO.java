package com.dalveno.generic.dto;

public class ProjectValueDTO {

    private ProjectPropertiesValueDTO projectPropertiesValue;

    public ProjectPropertiesValueDTO getProjectPropertiesValue() {
        return projectPropertiesValue;
    }
}
