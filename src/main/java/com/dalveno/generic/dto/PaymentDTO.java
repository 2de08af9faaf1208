package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * What every kind of payment shares.
 */
public class PaymentDTO implements Serializable {

    private Long id;
    private Double amount;
    private String approvedAt;
    private UserDTO approvedBy;
    private PaymentCategoryDTO category;
    private String collectionTime;
    private UserDTO createdBy;
    private String depositedBranch;
    private Boolean forwarded;
    private String forwardedAt;
    private UserDTO forwardedBy;
    private String image;
    private Boolean isApproved;
    private PaymentMethodDTO method;
    private PaymentPurposeDTO purpose;
    private String receiptNumber;
    private String status;

    public Long getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getApprovedAt() {
        return approvedAt;
    }

    public UserDTO getApprovedBy() {
        return approvedBy;
    }

    public PaymentCategoryDTO getCategory() {
        return category;
    }

    public void setCategory(PaymentCategoryDTO category) {
        this.category = category;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getDepositedBranch() {
        return depositedBranch;
    }

    public Boolean getForwarded() {
        return forwarded;
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public String getForwardedAt() {
        return forwardedAt;
    }

    public UserDTO getForwardedBy() {
        return forwardedBy;
    }

    public String getImage() {
        return image;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public PaymentMethodDTO getMethod() {
        return method;
    }

    public PaymentPurposeDTO getPurpose() {
        return purpose;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getStatus() {
        return status;
    }
}
