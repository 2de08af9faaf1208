package com.dalveno.generic.dto;

import java.io.Serializable;

public class LocationDTO implements Serializable {

    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
