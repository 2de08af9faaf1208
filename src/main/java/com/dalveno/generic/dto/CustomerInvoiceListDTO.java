package com.dalveno.generic.dto;

public class CustomerInvoiceListDTO {

    private Double totalAmount;

    public Double getTotalAmount() {
        return totalAmount;
    }

    public static class ItemDto {
    }
}
