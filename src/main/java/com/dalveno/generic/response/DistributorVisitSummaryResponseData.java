package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;

public class DistributorVisitSummaryResponseData {

    private CustomerVisitSummaryDTO summary;

    public CustomerVisitSummaryDTO getSummary() {
        return summary;
    }
}
