package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;

public class DistributorPaymentApproveWithDepositAccountDto {

    private Long id;
    private OrganizationBankAccountDTO bankAccount;
    private Boolean isApproved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setBankAccount(OrganizationBankAccountDTO bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
