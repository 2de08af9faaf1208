package com.dalveno.generic.dto.microservice;

public class SwaggerRequestDto {

    private String date;
    private Long userId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
