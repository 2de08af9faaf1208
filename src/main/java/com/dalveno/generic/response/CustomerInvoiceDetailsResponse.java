package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

public class CustomerInvoiceDetailsResponse extends BaseResponse {

    private CustomerInvoiceListDTO data;

    public CustomerInvoiceListDTO getData() {
        return data;
    }
}
