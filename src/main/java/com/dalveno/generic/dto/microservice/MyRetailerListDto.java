package com.dalveno.generic.dto.microservice;

import java.util.List;

public class MyRetailerListDto {

    private Long id;
    private boolean active;
    private String address;
    private boolean approved;
    private String approvedAt;
    private String code;
    private List<DistributorRefDto> distributors;
    private String imageUrl;
    private Double latitude;
    private Double longitude;
    private List<MarketRefDto> markets;
    private String mobile;
    private String name;
    private String ownerName;
    private String ownerPhone;
    private String paymentNumber;
    private String paymentType;
    private String tradeLicenseUrl;
    private RetailerTypeRefDto type;

    public Long getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getApprovedAt() {
        return approvedAt;
    }

    public String getCode() {
        return code;
    }

    public List<DistributorRefDto> getDistributors() {
        return distributors;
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

    public List<MarketRefDto> getMarkets() {
        return markets;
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

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTradeLicenseUrl() {
        return tradeLicenseUrl;
    }

    public RetailerTypeRefDto getType() {
        return type;
    }

    public static class DistributorRefDto {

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

    public static class MarketRefDto {

        private Long id;
        private String name;
        private List<ParentMarketModelDto> parents;
        private SolnoToModelDto solnoTo;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ParentMarketModelDto> getParents() {
            return parents;
        }

        public SolnoToModelDto getSolnoTo() {
            return solnoTo;
        }
    }

    public static class ParentMarketModelDto {

        private Long id;

        public Long getId() {
            return id;
        }
    }

    public static class RetailerTypeRefDto {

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
