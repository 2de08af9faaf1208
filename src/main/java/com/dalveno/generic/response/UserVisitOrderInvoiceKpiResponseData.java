package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;

import java.util.List;

public class UserVisitOrderInvoiceKpiResponseData {

    private List<PlanVisitOrderInvoiceKpiDto> content;

    public List<PlanVisitOrderInvoiceKpiDto> getContent() {
        return content;
    }
}
