package com.dalveno.generic.dto.microservice;

public class FenroBexListDto {

    private Long id;
    private Boolean approved;
    private String createdAt;
    private CustomerDto customer;
    private DistributorDto distributor;
    private UserDto orderCreatedBy;
    private Double totalAmount;
    private Double volume;

    public Long getId() {
        return id;
    }

    public Boolean getApproved() {
        return approved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerDto getCustomer() {
        return customer;
    }

    public DistributorDto getDistributor() {
        return distributor;
    }

    public UserDto getOrderCreatedBy() {
        return orderCreatedBy;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getVolume() {
        return volume;
    }

    public static class CustomerDto {

        private Long id;
        private String code;
        private String name;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class DistributorDto {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class UserDto {

        private String name;

        public String getName() {
            return name;
        }
    }
}
