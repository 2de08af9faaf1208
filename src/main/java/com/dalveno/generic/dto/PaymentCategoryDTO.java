package com.dalveno.generic.dto;

public class PaymentCategoryDTO extends BaseEntityDTO {

    private String name;

    public String getName() {
        return name;
    }
}
