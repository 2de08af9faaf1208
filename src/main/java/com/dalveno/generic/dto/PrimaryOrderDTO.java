package com.dalveno.generic.dto;

import java.util.List;

public class PrimaryOrderDTO extends OrderBaseDTO {

    private Long ageBeforeRequest;
    private List<CampaignDTO> appliedCampaignList;
    private boolean canApprove;
    private boolean canEdit;
    private CreditOptionDTO creditOption;
    private String deliveryDate;
    private String guid;
    private Double latitude;
    private Double longitude;
    private String orderType;
    private List<PrimaryOrderDetailDTO> primaryOrderDetailList;
    private Double transportCost;
    private TransportModeDTO transportMode;
    private String visitXid;

    public void setAgeBeforeRequest(Long ageBeforeRequest) {
        this.ageBeforeRequest = ageBeforeRequest;
    }

    public void setAppliedCampaignList(List<CampaignDTO> appliedCampaignList) {
        this.appliedCampaignList = appliedCampaignList;
    }

    public boolean getCanApprove() {
        return canApprove;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public CreditOptionDTO getCreditOption() {
        return creditOption;
    }

    public void setCreditOption(CreditOptionDTO creditOption) {
        this.creditOption = creditOption;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<PrimaryOrderDetailDTO> getPrimaryOrderDetailList() {
        return primaryOrderDetailList;
    }

    public void setPrimaryOrderDetailList(List<PrimaryOrderDetailDTO> primaryOrderDetailList) {
        this.primaryOrderDetailList = primaryOrderDetailList;
    }

    public Double getTransportCost() {
        return transportCost;
    }

    public TransportModeDTO getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(TransportModeDTO transportMode) {
        this.transportMode = transportMode;
    }

    public void setVisitXid(String visitXid) {
        this.visitXid = visitXid;
    }
}
