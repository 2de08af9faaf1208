package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;

public class CustomerVisitSummaryResponseData {

    private CustomerVisitSummaryDTO summary;

    public CustomerVisitSummaryDTO getSummary() {
        return summary;
    }
}
