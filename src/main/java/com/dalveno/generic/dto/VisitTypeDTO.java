package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class VisitTypeDTO implements Serializable {

    private Long id;
    private List<VisitTypeFieldDTO> fieldList;
    private Boolean forCustomer;
    private Boolean forDistributor;
    private Boolean forProject;
    private Double maxAllowedDistance;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<VisitTypeFieldDTO> getFieldList() {
        return fieldList;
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

    public Double getMaxAllowedDistance() {
        return maxAllowedDistance;
    }

    public void setMaxAllowedDistance(Double maxAllowedDistance) {
        this.maxAllowedDistance = maxAllowedDistance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
