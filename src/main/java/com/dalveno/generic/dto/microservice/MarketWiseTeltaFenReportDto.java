package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ItemDto;

import java.util.List;

public class MarketWiseTeltaFenReportDto {

    private double achievement;
    private List<ItemDto> distributorList;
    private MarketDto market;
    private Double target;
    private List<User> users;

    public double getAchievement() {
        return achievement;
    }

    public List<ItemDto> getDistributorList() {
        return distributorList;
    }

    public MarketDto getMarket() {
        return market;
    }

    public Double getTarget() {
        return target;
    }

    public List<User> getUsers() {
        return users;
    }

    public static class User {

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
