package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

public class CustomerInvoicePreviewResponse extends BaseResponse {

    private CustomerInvoiceDTO data;

    public CustomerInvoiceDTO getData() {
        return data;
    }
}
