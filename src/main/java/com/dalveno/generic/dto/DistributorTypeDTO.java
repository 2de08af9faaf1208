package com.dalveno.generic.dto;

import java.io.Serializable;

public class DistributorTypeDTO implements Serializable {

    private Long id;
    private Boolean active;
    private String name;

    public void setId(Long id) {
        this.id = id;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
