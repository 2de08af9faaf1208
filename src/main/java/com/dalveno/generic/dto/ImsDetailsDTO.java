package com.dalveno.generic.dto;

public class ImsDetailsDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
