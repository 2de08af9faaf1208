package com.dalveno.generic.dto;

import java.util.List;

public class SearchCriteriaDTO {

    private Long id;
    private Boolean active;
    private String approveFilter;
    private Boolean claimFromZaltaRo;
    private Long customerId;
    private String date;
    private Long dealerId;
    private String deliveryStatus;
    private Long distributorId;
    private Long expenseTypeId;
    private String fromDate;
    private String invoiceStatusFilter;
    private Boolean isComplete;
    private List<Long> marketIdList;
    private Integer month;
    private Long notUserId;
    private Boolean only;
    private Long orderId;
    private String orderType;
    private String paymentType;
    private Long productId;
    private List<Long> productIdList;
    private Long productLineId;
    private Long projectId;
    private String responseFields;
    private String returnStatusFilter;
    private List<String> serialList;
    private List<String> settingsNameList;
    private Long solnoToId;
    private String sortBy;
    private String sortOrder;
    private Boolean subordinatesOnly;
    private String toDate;
    private Long userId;
    private String visitFor;
    private Integer year;

    public void setId(Long id) {
        this.id = id;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setClaimFromZaltaRo(Boolean claimFromZaltaRo) {
        this.claimFromZaltaRo = claimFromZaltaRo;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setExpenseTypeId(Long expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setInvoiceStatusFilter(String invoiceStatusFilter) {
        this.invoiceStatusFilter = invoiceStatusFilter;
    }

    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setNotUserId(Long notUserId) {
        this.notUserId = notUserId;
    }

    public void setOnly(Boolean only) {
        this.only = only;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }

    public void setReturnStatusFilter(String returnStatusFilter) {
        this.returnStatusFilter = returnStatusFilter;
    }

    public void setSerialList(List<String> serialList) {
        this.serialList = serialList;
    }

    public void setSettingsNameList(List<String> settingsNameList) {
        this.settingsNameList = settingsNameList;
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSubordinatesOnly(Boolean subordinatesOnly) {
        this.subordinatesOnly = subordinatesOnly;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
