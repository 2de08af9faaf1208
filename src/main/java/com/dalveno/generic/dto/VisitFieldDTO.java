package com.dalveno.generic.dto;

import java.io.Serializable;

public class VisitFieldDTO implements Serializable {

    private Long id;
    private VisitTypeFieldDTO field;
    private String fieldDescription;
    private String value;

    public void setId(Long id) {
        this.id = id;
    }

    public void setField(VisitTypeFieldDTO field) {
        this.field = field;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
