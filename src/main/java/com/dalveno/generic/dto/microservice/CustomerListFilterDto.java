package com.dalveno.generic.dto.microservice;

import java.util.List;

/**
 * Filter of the customer lists, made with its Builder.
 */
public class CustomerListFilterDto {

    private String searchKey;
    private String fromDate;
    private String toDate;
    private Long distributorId;
    private List<Long> marketIds;
    private List<Long> productIds;
    private List<Long> productLineIds;
    private List<Long> brandIds;
    private Boolean digDown;

    private CustomerListFilterDto(Builder builder) {
        this.searchKey = builder.searchKey;
        this.fromDate = builder.fromDate;
        this.toDate = builder.toDate;
        this.distributorId = builder.distributorId;
        this.marketIds = builder.marketIds;
        this.productIds = builder.productIds;
        this.productLineIds = builder.productLineIds;
        this.brandIds = builder.brandIds;
        this.digDown = builder.digDown;
    }

    public static class Builder {

        private String searchKey;
        private String fromDate;
        private String toDate;
        private Long distributorId;
        private List<Long> marketIds;
        private List<Long> productIds;
        private List<Long> productLineIds;
        private List<Long> brandIds;
        private Boolean digDown;

        public Builder searchKey(String searchKey) {
            this.searchKey = searchKey;
            return this;
        }

        public Builder fromDate(String fromDate) {
            this.fromDate = fromDate;
            return this;
        }

        public Builder toDate(String toDate) {
            this.toDate = toDate;
            return this;
        }

        public Builder distributorId(Long distributorId) {
            this.distributorId = distributorId;
            return this;
        }

        public Builder marketIds(List<Long> marketIds) {
            this.marketIds = marketIds;
            return this;
        }

        public Builder productIds(List<Long> productIds) {
            this.productIds = productIds;
            return this;
        }

        public Builder productLineIds(List<Long> productLineIds) {
            this.productLineIds = productLineIds;
            return this;
        }

        public Builder brandIds(List<Long> brandIds) {
            this.brandIds = brandIds;
            return this;
        }

        public Builder digDown(Boolean digDown) {
            this.digDown = digDown;
            return this;
        }

        public CustomerListFilterDto build() {
            return new CustomerListFilterDto(this);
        }
    }
}
