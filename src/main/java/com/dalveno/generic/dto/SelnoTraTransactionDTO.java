package com.dalveno.generic.dto;

public class SelnoTraTransactionDTO {

    private DistributorDTO distributor;
    private ProductDTO product;
    private Double quantity;
    private String transactionType;

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
