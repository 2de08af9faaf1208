package com.dalveno.generic.dto;

import java.io.Serializable;

public class PoiDTO implements Serializable {

    private Area district;
    private Area division;
    private Double lat;
    private Double lon;
    private Area thana;
    private Area town;

    public Area getDistrict() {
        return district;
    }

    public Area getDivision() {
        return division;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Area getThana() {
        return thana;
    }

    public Area getTown() {
        return town;
    }

    public static class Area implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
