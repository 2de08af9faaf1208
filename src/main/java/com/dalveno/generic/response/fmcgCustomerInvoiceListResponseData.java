package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

public class fmcgCustomerInvoiceListResponseData extends BaseMicroServiceListResponseData<CustomerInvoiceListDTO> {
}
