package com.dalveno.generic.dto.microservice;

public class ZeroInvoicedCustomerInfo {

    private Long id;
    private String lastSalesDate;

    public Long getId() {
        return id;
    }

    public String getLastSalesDate() {
        return lastSalesDate;
    }
}
