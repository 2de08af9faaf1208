package com.dalveno.generic.dto;

public class CustomerPaymentDTO extends PaymentDTO {

    private BankAccountDTO bankAccount;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private String referenceNo;

    public BankAccountDTO getBankAccount() {
        return bankAccount;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public String getReferenceNo() {
        return referenceNo;
    }
}
