package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerTypeDTO implements Serializable {

    private Long id;
    private String customerTypeName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }
}
