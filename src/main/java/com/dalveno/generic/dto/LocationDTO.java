package com.dalveno.generic.dto;

import java.io.Serializable;

public class LocationDTO implements Serializable {

    private Double latitude;
    private Double longitude;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
