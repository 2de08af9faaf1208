package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

import java.util.List;

public class CustomerInvoiceListResponseData {

    private List<CustomerInvoiceDTO> content;

    public List<CustomerInvoiceDTO> getContent() {
        return content;
    }
}
