package com.dalveno.generic.dto.microservice;

public class LastLocationDto {

    private String deviceName;
    private String fromTime;
    private double latitude;
    private double longitude;
    private String tillTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTillTime() {
        return tillTime;
    }
}
