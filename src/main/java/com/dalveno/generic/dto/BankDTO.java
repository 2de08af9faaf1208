package com.dalveno.generic.dto;

import java.io.Serializable;

public class BankDTO implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
