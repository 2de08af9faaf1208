package com.dalveno.generic.dto;

public class BillingOrganizationDTO extends BaseEntityDTO {

    private String name;

    public String getName() {
        return name;
    }
}
