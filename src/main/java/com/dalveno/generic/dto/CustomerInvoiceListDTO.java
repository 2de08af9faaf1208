package com.dalveno.generic.dto;

public class CustomerInvoiceListDTO {

    private Long id;
    private String code;
    private String customerName;
    private String invoiceDate;
    private Double totalAmount;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public static class ItemDto {
    }
}
