package com.dalveno.generic.dto;

public class GarvoTecDTO extends OrderBaseDTO {

    private Integer age;
    private String invoicedAt;
    private Double paidAmount;

    public Integer getAge() {
        return age;
    }

    public String getInvoicedAt() {
        return invoicedAt;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }
}
