package com.dalveno.generic.dto;

public class TrainingDTO {

    private Long id;
    private Boolean seen;
    private String title;

    public Long getId() {
        return id;
    }

    public Boolean getSeen() {
        return seen;
    }

    public String getTitle() {
        return title;
    }
}
