package com.dalveno.generic.dto;

public class DistributorPaymentDTO extends PaymentDTO {

    private BankAccountDTO bankAccount;
    private DistributorDTO distributor;
    private BankDTO issuerBank;
    private String mrNo;
    private ProductLineDTO productLine;
    private String referenceNo;

    public BankAccountDTO getBankAccount() {
        return bankAccount;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public BankDTO getIssuerBank() {
        return issuerBank;
    }

    public void setIssuerBank(BankDTO issuerBank) {
        this.issuerBank = issuerBank;
    }

    public String getMrNo() {
        return mrNo;
    }

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
