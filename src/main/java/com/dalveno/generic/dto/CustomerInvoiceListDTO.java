package com.dalveno.generic.dto;

public class CustomerInvoiceListDTO {

    private String code;
    private String customerName;
    private String invoiceDate;
    private Double totalAmount;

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
