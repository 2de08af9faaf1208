package com.dalveno.generic.dto;

import java.util.List;

public class DistributorDeliveryChallanDTO extends DeliveryChallanDTO {

    private String deliveredAt;
    private List<DeliveredProductDTO> deliveredProductList;
    private List<DeliveryChallanDetailsDTO> detailList;
    private List<GarvoTecDTO> invoiceList;

    public String getDeliveredAt() {
        return deliveredAt;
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

    public List<GarvoTecDTO> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<GarvoTecDTO> invoiceList) {
        this.invoiceList = invoiceList;
    }
}
