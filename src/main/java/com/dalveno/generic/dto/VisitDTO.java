package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class VisitDTO implements Serializable {

    private Long id;
    private LocationDTO checkInLocation;
    private String checkInTime;
    private LocationDTO checkOutLocation;
    private String checkOutTime;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private List<VisitFieldDTO> fieldList;
    private List<VisitImageDTO> imageList;
    private Boolean isApproved;
    private String note;
    private ProjectDTO project;
    private UserDTO user;
    private String visitFor;
    private VisitStatusDTO visitStatus;
    private VisitTypeDTO visitType;

    public Long getId() {
        return id;
    }

    public void setCheckInLocation(LocationDTO checkInLocation) {
        this.checkInLocation = checkInLocation;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckOutLocation(LocationDTO checkOutLocation) {
        this.checkOutLocation = checkOutLocation;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public List<VisitFieldDTO> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<VisitFieldDTO> fieldList) {
        this.fieldList = fieldList;
    }

    public void setImageList(List<VisitImageDTO> imageList) {
        this.imageList = imageList;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getVisitFor() {
        return visitFor;
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public VisitStatusDTO getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(VisitStatusDTO visitStatus) {
        this.visitStatus = visitStatus;
    }

    public VisitTypeDTO getVisitType() {
        return visitType;
    }

    public void setVisitType(VisitTypeDTO visitType) {
        this.visitType = visitType;
    }
}
