package com.dalveno.generic.dto;

import java.io.Serializable;

public class PoiDTO implements Serializable {

    private Double lat;
    private Double lon;

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
