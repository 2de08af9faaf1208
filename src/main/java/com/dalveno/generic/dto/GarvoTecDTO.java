package com.dalveno.generic.dto;

import java.util.List;

public class GarvoTecDTO extends OrderBaseDTO {

    private Integer age;
    private List<OrderDetailsBaseDTO> garvoTecDetailList;
    private String invoicedAt;
    private Double paidAmount;
    private Long primaryOrderId;

    public Integer getAge() {
        return age;
    }

    public void setGarvoTecDetailList(List<OrderDetailsBaseDTO> garvoTecDetailList) {
        this.garvoTecDetailList = garvoTecDetailList;
    }

    public String getInvoicedAt() {
        return invoicedAt;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPrimaryOrderId(Long primaryOrderId) {
        this.primaryOrderId = primaryOrderId;
    }
}
