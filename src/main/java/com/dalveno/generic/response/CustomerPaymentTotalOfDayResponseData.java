package com.dalveno.generic.response;

public class CustomerPaymentTotalOfDayResponseData {

    private Double total;

    public Double getTotal() {
        return total;
    }
}
