package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ZaltaRoDetailDTO implements Serializable {

    private Long id;
    private Integer customerCount;
    private List<ZaltaRoDetailCustomerDTO> customerList;
    private String endTime;
    private Boolean isHoliday;
    private Boolean isWeekend;
    private MarketDTO market;
    private String startTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    public List<ZaltaRoDetailCustomerDTO> getCustomerList() {
        return customerList;
    }

    public String getEndTime() {
        return endTime;
    }

    public Boolean getIsHoliday() {
        return isHoliday;
    }

    public Boolean getIsWeekend() {
        return isWeekend;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public String getStartTime() {
        return startTime;
    }
}
