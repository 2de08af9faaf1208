package com.dalveno.generic.dto;

public class ItemDto {

    private String name;

    public String getName() {
        return name;
    }
}
