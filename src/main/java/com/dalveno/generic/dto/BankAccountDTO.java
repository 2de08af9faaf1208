package com.dalveno.generic.dto;

import java.io.Serializable;

public class BankAccountDTO implements Serializable {

    private String accountNo;
    private String bankName;
    private String branchName;

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }
}
