package com.dalveno.generic.dto;

import java.io.Serializable;

public class ZaltaRoDetailCustomerDTO implements Serializable {

    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }
}
