package com.dalveno.generic.dto;

public class RetailerToElvaRixDTO extends OrderBaseDTO {

    private Integer age;
    private CustomerDTO customer;
    private DealerDTO dealer;
    private Double paidAmount;

    public Integer getAge() {
        return age;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }
}
