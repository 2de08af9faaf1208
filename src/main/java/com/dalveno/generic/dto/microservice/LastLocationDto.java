package com.dalveno.generic.dto.microservice;

public class LastLocationDto {

    private String deviceName;
    private String fromTime;
    private Double latitude;
    private Double longitude;
    private String tillTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTillTime() {
        return tillTime;
    }
}
