package com.dalveno.generic.dto;

public class OrganizationBankAccountDTO {

    private Long id;
    private String bankName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
