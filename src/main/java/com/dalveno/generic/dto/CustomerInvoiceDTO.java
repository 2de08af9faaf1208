package com.dalveno.generic.dto;

import java.util.List;

public class CustomerInvoiceDTO extends OrderBaseDTO {

    private Integer age;
    private List<CampaignDTO> appliedCampaignList;
    private CustomerDTO customer;
    private List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList;
    private Long fenroBexId;
    private Double paidAmount;

    public Integer getAge() {
        return age;
    }

    public void setAppliedCampaignList(List<CampaignDTO> appliedCampaignList) {
        this.appliedCampaignList = appliedCampaignList;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public List<CustomerInvoiceDetailsDTO> getCustomerInvoiceDetailList() {
        return customerInvoiceDetailList;
    }

    public void setCustomerInvoiceDetailList(List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList) {
        this.customerInvoiceDetailList = customerInvoiceDetailList;
    }

    public void setFenroBexId(Long fenroBexId) {
        this.fenroBexId = fenroBexId;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }
}
