package com.dalveno.generic.dto.microservice;

public class FridgeInjectRequestDto {

    private Long id;
    private String image;

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
