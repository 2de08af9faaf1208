package com.dalveno.generic.dto;

public class ImsListDTO {

    private Long id;
    private double imsVolume;

    public Long getId() {
        return id;
    }

    public double getImsVolume() {
        return imsVolume;
    }
}
