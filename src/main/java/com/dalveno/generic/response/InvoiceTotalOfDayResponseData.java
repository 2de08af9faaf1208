package com.dalveno.generic.response;

public class InvoiceTotalOfDayResponseData {

    private Double total;

    public Double getTotal() {
        return total;
    }
}
