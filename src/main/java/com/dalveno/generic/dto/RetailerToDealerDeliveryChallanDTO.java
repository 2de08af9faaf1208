package com.dalveno.generic.dto;

import java.util.List;

public class RetailerToDealerDeliveryChallanDTO extends DeliveryChallanDTO {

    private String createdAt;
    private CustomerDTO customer;
    private DealerDTO dealer;
    private List<DeliveryChallanDetailsDTO> detailList;
    private Long invoiceId;

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public List<DeliveryChallanDetailsDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DeliveryChallanDetailsDTO> detailList) {
        this.detailList = detailList;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }
}
