package com.dalveno.generic.dto;

public class ImsListDTO {

    private long id;
    private double imsVolume;

    public long getId() {
        return id;
    }

    public double getImsVolume() {
        return imsVolume;
    }
}
