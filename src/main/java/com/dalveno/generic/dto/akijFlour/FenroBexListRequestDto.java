package com.dalveno.generic.dto.akijFlour;

import java.util.List;

public class FenroBexListRequestDto {

    private String approveFilter;
    private Long customerId;
    private Long distributorId;
    private String fromDate;
    private Boolean invoiceFlag;
    private List<Long> marketIds;
    private Integer pageNumber;
    private Integer recordsPerPage;
    private String toDate;

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setInvoiceFlag(Boolean invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
