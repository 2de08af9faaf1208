package com.dalveno.generic.dto;

import java.io.Serializable;

public class ExpenseClaimDetailDTO implements Serializable {

    private Double amount;
    private String comment;
    private String description;
    private ExpensePurposeDTO expensePurpose;
    private ExpenseTypeDTO expenseType;
    private String from;
    private String image;
    private String imageType;
    private TalveDexDTO talveDex;
    private String to;
    private ZaltaRoDetailDTO zaltaRoDetail;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ExpensePurposeDTO getExpensePurpose() {
        return expensePurpose;
    }

    public void setExpensePurpose(ExpensePurposeDTO expensePurpose) {
        this.expensePurpose = expensePurpose;
    }

    public ExpenseTypeDTO getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(ExpenseTypeDTO expenseType) {
        this.expenseType = expenseType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public TalveDexDTO getTalveDex() {
        return talveDex;
    }

    public void setTalveDex(TalveDexDTO talveDex) {
        this.talveDex = talveDex;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setZaltaRoDetail(ZaltaRoDetailDTO zaltaRoDetail) {
        this.zaltaRoDetail = zaltaRoDetail;
    }
}
