package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;

import java.util.List;

public class ZeroInvoicedCustomerListResponseData {

    private List<ZeroInvoicedCustomerInfo> list;

    public List<ZeroInvoicedCustomerInfo> getList() {
        return list;
    }
}
