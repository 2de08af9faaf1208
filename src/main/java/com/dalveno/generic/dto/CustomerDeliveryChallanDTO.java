package com.dalveno.generic.dto;

import java.util.List;

public class CustomerDeliveryChallanDTO extends DeliveryChallanDTO {

    private List<ProductDeliveryAdviceDTO> adviceList;
    private String createdAt;
    private CustomerDTO customer;
    private List<DeliveredProductDTO> deliveredProductList;
    private List<DeliveryChallanDetailsDTO> detailList;
    private List<CustomerInvoiceDTO> invoiceList;

    public List<ProductDeliveryAdviceDTO> getAdviceList() {
        return adviceList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public List<DeliveredProductDTO> getDeliveredProductList() {
        return deliveredProductList;
    }

    public void setDeliveredProductList(List<DeliveredProductDTO> deliveredProductList) {
        this.deliveredProductList = deliveredProductList;
    }

    public List<DeliveryChallanDetailsDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DeliveryChallanDetailsDTO> detailList) {
        this.detailList = detailList;
    }

    public List<CustomerInvoiceDTO> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<CustomerInvoiceDTO> invoiceList) {
        this.invoiceList = invoiceList;
    }
}
