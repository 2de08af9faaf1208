package com.dalveno.generic.dto;

import java.io.Serializable;

public class PaymentMethodDTO implements Serializable {

    private String name;
    private Boolean showBankAccount;
    private Boolean showDepositedBranch;
    private Boolean showReceiptNumber;

    public String getName() {
        return name;
    }

    public Boolean getShowBankAccount() {
        return showBankAccount;
    }

    public Boolean getShowDepositedBranch() {
        return showDepositedBranch;
    }

    public Boolean getShowReceiptNumber() {
        return showReceiptNumber;
    }
}
