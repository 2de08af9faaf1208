package com.dalveno.generic.dto;

public class SampleRequisitionDTO {

    private String createdAt;
    private DistributorDTO distributor;
    private Boolean isApproved;
    private ProductDTO product;
    private Long projectId;
    private Double quantity;
    private String remarks;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
