package com.dalveno.generic.dto;

public class SrSolnoToDto {

    private Long id;

    public Long getId() {
        return id;
    }
}
