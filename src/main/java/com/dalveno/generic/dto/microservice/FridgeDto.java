package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

public class FridgeDto implements Serializable {

    private Long id;
    private String imageUrl;

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
