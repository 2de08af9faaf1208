package com.dalveno.generic.dto;

public class UserAttendanceDTO {

    private Long id;
    private String attendanceType;
    private String createdAt;
    private UserDTO createdBy;
    private Boolean isApproved;
    private Double latitude;
    private Double longitude;
    private String note;
    private String selfieImage;
    private String selfieImageType;
    private DailyShiftDTO shift;
    private String status;

    public void setId(Long id) {
        this.id = id;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(UserDTO createdBy) {
        this.createdBy = createdBy;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSelfieImage() {
        return selfieImage;
    }

    public void setSelfieImage(String selfieImage) {
        this.selfieImage = selfieImage;
    }

    public String getSelfieImageType() {
        return selfieImageType;
    }

    public void setSelfieImageType(String selfieImageType) {
        this.selfieImageType = selfieImageType;
    }

    public DailyShiftDTO getShift() {
        return shift;
    }

    public void setShift(DailyShiftDTO shift) {
        this.shift = shift;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
