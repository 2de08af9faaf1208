package com.dalveno.generic.dto;

public class AlviRoListDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
