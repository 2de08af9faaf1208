package com.dalveno.generic.dto;

/**
 * How many assets stand at one customer, as the customer asset list reports them.
 */
public class CustomerAssetInfoDTO {

    private Long customerId;
    private Integer assetCount;

    public Long getCustomerId() {
        return customerId;
    }

    public Integer getAssetCount() {
        return assetCount;
    }
}
