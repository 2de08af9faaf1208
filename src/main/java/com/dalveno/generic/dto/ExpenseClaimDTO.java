package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ExpenseClaimDTO implements Serializable {

    private Long id;
    private BillingOrganizationDTO billingOrg;
    private List<ExpenseClaimDetailDTO> detailList;
    private String expenseDate;
    private MarketDTO market;

    public Long getId() {
        return id;
    }

    public BillingOrganizationDTO getBillingOrg() {
        return billingOrg;
    }

    public void setBillingOrg(BillingOrganizationDTO billingOrg) {
        this.billingOrg = billingOrg;
    }

    public List<ExpenseClaimDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ExpenseClaimDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
