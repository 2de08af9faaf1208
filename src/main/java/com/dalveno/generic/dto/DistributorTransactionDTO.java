package com.dalveno.generic.dto;

public class DistributorTransactionDTO {

    private Double amount;
    private String description;
    private String transactionDate;

    public Double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionDate() {
        return transactionDate;
    }
}
