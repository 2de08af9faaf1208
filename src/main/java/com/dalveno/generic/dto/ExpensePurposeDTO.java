package com.dalveno.generic.dto;

import java.io.Serializable;

public class ExpensePurposeDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
