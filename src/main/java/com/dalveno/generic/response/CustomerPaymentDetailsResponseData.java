package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerPaymentDTO;

public class CustomerPaymentDetailsResponseData {

    private CustomerPaymentDTO customerPayment;

    public CustomerPaymentDTO getCustomerPayment() {
        return customerPayment;
    }
}
