package com.dalveno.generic.dto;

public class ElvaRixDTO extends OrderBaseDTO {

    private Integer age;
    private DealerDTO dealer;
    private Double paidAmount;

    public Integer getAge() {
        return age;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }
}
