package com.dalveno.generic.dto;

import java.io.Serializable;

public class VisitTypeFieldDTO implements Serializable {

    private Long id;
    private String dataType;
    private String name;
    private Boolean required;
    private Integer sequence;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRequired() {
        return required;
    }

    public Integer getSequence() {
        return sequence;
    }
}
