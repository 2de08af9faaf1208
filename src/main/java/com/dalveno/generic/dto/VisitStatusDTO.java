package com.dalveno.generic.dto;

import java.io.Serializable;

public class VisitStatusDTO implements Serializable {

    private Long id;
    private Boolean forCustomer;
    private Boolean forDistributor;
    private Boolean forProject;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getForCustomer() {
        return forCustomer;
    }

    public Boolean getForDistributor() {
        return forDistributor;
    }

    public Boolean getForProject() {
        return forProject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
