package com.dalveno.generic.dto.microservice;

public class SwaggerRequestDto {

    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
