package com.dalveno.generic.dto;

public class TrainingDTO extends BaseEntityDTO {

    private Boolean seen;
    private String title;

    public Boolean getSeen() {
        return seen;
    }

    public String getTitle() {
        return title;
    }
}
