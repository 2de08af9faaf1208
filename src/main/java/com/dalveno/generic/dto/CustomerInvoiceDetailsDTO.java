package com.dalveno.generic.dto;

public class CustomerInvoiceDetailsDTO extends OrderDetailsBaseDTO {

    public CustomerInvoiceDetailsDTO() {
    }

    public CustomerInvoiceDetailsDTO(OrderDetailsBaseDTO detail) {
        super(detail);
    }
}
