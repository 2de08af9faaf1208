package com.dalveno.generic.dto;

import java.io.Serializable;

public class BillingOrganizationDTO implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
