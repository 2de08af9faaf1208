package com.dalveno.generic.dto;

public class BrareZaDTO {

    private String date;
    private String projectName;
    private String status;

    public String getDate() {
        return date;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }
}
