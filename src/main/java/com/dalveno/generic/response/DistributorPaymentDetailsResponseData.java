package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorPaymentDTO;

public class DistributorPaymentDetailsResponseData {

    private DistributorPaymentDTO distributorPayment;

    public DistributorPaymentDTO getDistributorPayment() {
        return distributorPayment;
    }
}
