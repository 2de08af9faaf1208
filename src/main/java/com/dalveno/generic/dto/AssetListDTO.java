package com.dalveno.generic.dto;

public class AssetListDTO {

    private String serial;

    public String getSerial() {
        return serial;
    }
}
