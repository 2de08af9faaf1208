package com.dalveno.generic.dto.microservice;

import java.util.List;

public class ZeroSalesInfoByMarketDto {

    private List<Distributor> distributors;
    private Market market;
    private int retailerCount;
    private List<User> users;

    public List<Distributor> getDistributors() {
        return distributors;
    }

    public Market getMarket() {
        return market;
    }

    public int getRetailerCount() {
        return retailerCount;
    }

    public List<User> getUsers() {
        return users;
    }

    public static class Distributor {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Market {

        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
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
