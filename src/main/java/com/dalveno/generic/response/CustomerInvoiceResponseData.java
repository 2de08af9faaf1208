package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

public class CustomerInvoiceResponseData {

    private CustomerInvoiceDTO customerInvoice;

    public CustomerInvoiceDTO getCustomerInvoice() {
        return customerInvoice;
    }
}
