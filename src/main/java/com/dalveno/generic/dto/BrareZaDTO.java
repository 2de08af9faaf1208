package com.dalveno.generic.dto;

/**
 * A project demand, with the fields the demand list asks for: its project, expected date and who
 * made it when. The manage screen sets the project and expected date it saves.
 */
public class BrareZaDTO {

    private Long id;
    private ProjectDTO project;
    private String expectedDate;
    private String createdAt;
    private UserDTO createdBy;

    public Long getId() {
        return id;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }
}
