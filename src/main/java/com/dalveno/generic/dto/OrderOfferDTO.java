package com.dalveno.generic.dto;

import java.io.Serializable;

public class OrderOfferDTO implements Serializable {

    private CampaignDTO campaign;
    private Double discount;
    private OfferDTO offer;
    private ProductDTO product;
    private Double quantity;

    public CampaignDTO getCampaign() {
        return campaign;
    }

    public Double getDiscount() {
        return discount;
    }

    public OfferDTO getOffer() {
        return offer;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
