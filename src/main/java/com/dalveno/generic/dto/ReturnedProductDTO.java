package com.dalveno.generic.dto;

import java.util.List;

public class ReturnedProductDTO {

    private DistributorDTO distributor;
    private ProductDTO product;
    private Double quantity;
    private List<String> serialList;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setSerialList(List<String> serialList) {
        this.serialList = serialList;
    }
}
