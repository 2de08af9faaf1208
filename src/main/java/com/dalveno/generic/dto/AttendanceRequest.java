package com.dalveno.generic.dto;

import app.enums.AttendanceType;

public class AttendanceRequest {

    private Double accuracy;
    private AttendanceType attendanceType;
    private String batteryStatus;
    private String deviceName;
    private String image;
    private String imei;
    private Double latitude;
    private Double longitude;
    private String note;
    private Long shiftId;

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAttendanceType(AttendanceType attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }
}
