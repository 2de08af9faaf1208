package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class CampaignDTO implements Serializable {

    private Long id;
    private String name;
    private List<OrderOfferDTO> orderOfferList;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<OrderOfferDTO> getOrderOfferList() {
        return orderOfferList;
    }
}
