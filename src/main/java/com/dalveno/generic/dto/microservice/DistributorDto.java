package com.dalveno.generic.dto.microservice;

import java.util.List;

public class DistributorDto {

    private Long id;
    private boolean active;
    private String address;
    private String code;
    private DistributorTypeDto distributorType;
    private String email;
    private String imageUrl;
    private Double latitude;
    private Double longitude;
    private List<Market> marketList;
    private String mobile;
    private String name;
    private String ownerName;
    private String phone;
    private List<ProductLine> productLineList;

    public Long getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public DistributorTypeDto getDistributorType() {
        return distributorType;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<Market> getMarketList() {
        return marketList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public List<ProductLine> getProductLineList() {
        return productLineList;
    }

    public static class Market {

        private Long id;
        private String name;
        private List<ParentMarket> parentMarketList;
        private SolnoToModelDto solnoTo;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ParentMarket> getParentMarketList() {
            return parentMarketList;
        }

        public SolnoToModelDto getSolnoTo() {
            return solnoTo;
        }
    }

    public static class ParentMarket {

        private Long id;

        public Long getId() {
            return id;
        }
    }

    public static class ProductLine {

        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
