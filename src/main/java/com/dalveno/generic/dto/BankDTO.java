package com.dalveno.generic.dto;

public class BankDTO extends BaseEntityDTO {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
