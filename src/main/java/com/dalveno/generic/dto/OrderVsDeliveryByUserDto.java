package com.dalveno.generic.dto;

import java.util.List;

public class OrderVsDeliveryByUserDto {

    private double deliveryItemPrice;
    private double deliveryValue;
    private List<DistributorDto> distributors;
    private MarketDto market;
    private double orderItemPrice;
    private double orderValue;
    private List<UserDto> users;

    public double getDeliveryItemPrice() {
        return deliveryItemPrice;
    }

    public double getDeliveryValue() {
        return deliveryValue;
    }

    public List<DistributorDto> getDistributors() {
        return distributors;
    }

    public MarketDto getMarket() {
        return market;
    }

    public double getOrderItemPrice() {
        return orderItemPrice;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public List<UserDto> getUsers() {
        return users;
    }

    public static class DistributorDto {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class MarketDto {

        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class UserDto {

        private String roleName;
        private String userName;

        public String getRoleName() {
            return roleName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
