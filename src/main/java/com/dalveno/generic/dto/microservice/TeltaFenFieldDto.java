package com.dalveno.generic.dto.microservice;

import model.TargetField;

import java.io.Serializable;
import java.util.List;

public class TeltaFenFieldDto implements Serializable {

    private Long id;
    private String name;
    private List<TargetField> targetFields;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TargetField> getTargetFields() {
        return targetFields;
    }
}
