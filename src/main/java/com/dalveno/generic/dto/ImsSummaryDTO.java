package com.dalveno.generic.dto;

import java.util.List;

public class ImsSummaryDTO {

    private List<BrandVolumeDto> brandWiseVolumes;
    private List<DistributorDto> distributors;
    private Long marketId;
    private double totalImsVolume;
    private double totalRdt;
    private double totalTargetVolume;
    private List<UserDto> users;

    public List<BrandVolumeDto> getBrandWiseVolumes() {
        return brandWiseVolumes;
    }

    public List<DistributorDto> getDistributors() {
        return distributors;
    }

    public Long getMarketId() {
        return marketId;
    }

    public double getTotalImsVolume() {
        return totalImsVolume;
    }

    public double getTotalRdt() {
        return totalRdt;
    }

    public double getTotalTargetVolume() {
        return totalTargetVolume;
    }

    public List<UserDto> getUsers() {
        return users;
    }

    public static class BrandVolumeDto {

        private String brandName;
        private double imsVolume;

        public String getBrandName() {
            return brandName;
        }

        public double getImsVolume() {
            return imsVolume;
        }
    }

    public static class DistributorDto {

        private String distributorName;

        public String getDistributorName() {
            return distributorName;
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
