package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * What every kind of order and invoice shares.
 */
public class OrderBaseDTO implements Serializable {

    private Long id;
    private Double additionalDiscount;
    private Double adjustment;
    private List<List<CampaignDTO>> applicableCampaignList;
    private List<CampaignDTO> campaignSuggestionList;
    private String createdAt;
    private UserDTO createdBy;
    private Double discountTotal;
    private DistributorDTO distributor;
    private Integer invoiceCount;
    private Boolean isApproved;
    private Boolean isComplete;
    private List<OrderOfferDTO> itemOfferList;
    private MarketDTO market;
    private List<OrderOfferDTO> orderOfferList;
    private String paymentType;
    private String remarks;
    private String status;
    private Double subTotal;
    private Double totalAdditionalDiscount;
    private Double totalAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAdditionalDiscount() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(Double additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public List<List<CampaignDTO>> getApplicableCampaignList() {
        return applicableCampaignList;
    }

    public List<CampaignDTO> getCampaignSuggestionList() {
        return campaignSuggestionList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public Double getDiscountTotal() {
        return discountTotal;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public Integer getInvoiceCount() {
        return invoiceCount;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public List<OrderOfferDTO> getItemOfferList() {
        return itemOfferList;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public List<OrderOfferDTO> getOrderOfferList() {
        return orderOfferList;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAdditionalDiscount() {
        return totalAdditionalDiscount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }
}
