package com.dalveno.generic.dto;

import com.dalveno.generic.dto.microservice.OrderReturnItemDto;

import java.util.List;

public class FenroBexDTO extends OrderBaseDTO {

    private Long ageBeforeRequest;
    private List<CampaignDTO> appliedCampaignList;
    private CustomerDTO customer;
    private List<FenroBexDetailDTO> fenroBexDetailList;
    private String guid;
    private Integer itemCount;
    private Double latitude;
    private Double longitude;
    private String orderType;
    private List<OrderReturnItemDto> returnList;
    private ReturnReasonDTO returnReason;
    private Double totalReturnAmount;
    private String visitXid;

    public void setAgeBeforeRequest(Long ageBeforeRequest) {
        this.ageBeforeRequest = ageBeforeRequest;
    }

    public void setAppliedCampaignList(List<CampaignDTO> appliedCampaignList) {
        this.appliedCampaignList = appliedCampaignList;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public List<FenroBexDetailDTO> getFenroBexDetailList() {
        return fenroBexDetailList;
    }

    public void setFenroBexDetailList(List<FenroBexDetailDTO> fenroBexDetailList) {
        this.fenroBexDetailList = fenroBexDetailList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<OrderReturnItemDto> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<OrderReturnItemDto> returnList) {
        this.returnList = returnList;
    }

    public ReturnReasonDTO getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(ReturnReasonDTO returnReason) {
        this.returnReason = returnReason;
    }

    public Double getTotalReturnAmount() {
        return totalReturnAmount;
    }

    public void setVisitXid(String visitXid) {
        this.visitXid = visitXid;
    }
}
