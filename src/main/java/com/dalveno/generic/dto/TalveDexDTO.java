package com.dalveno.generic.dto;

public class TalveDexDTO extends BaseEntityDTO {

    private String name;

    public String getName() {
        return name;
    }
}
