package com.dalveno.generic.response;

public class BaseMicroServiceAddResponseData {

    private Long id;

    public Long getId() {
        return id;
    }
}
