package com.dalveno.generic.dto.microservice;

import java.util.List;

public class PlanVisitOrderInvoiceKpiDto {

    private DbInfo dbInfo;
    private MarketAndUser marketAndUser;
    private Double orderAmount;
    private int orderCount;
    private int scheduleCall;
    private int visitedCall;
    private int workingDays;

    public DbInfo getDbInfo() {
        return dbInfo;
    }

    public MarketAndUser getMarketAndUser() {
        return marketAndUser;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getScheduleCall() {
        return scheduleCall;
    }

    public int getVisitedCall() {
        return visitedCall;
    }

    public int getWorkingDays() {
        return workingDays;
    }

    public static class DbInfo {

        private String dbCode;
        private Long dbId;
        private String dbName;

        public String getDbCode() {
            return dbCode;
        }

        public Long getDbId() {
            return dbId;
        }

        public String getDbName() {
            return dbName;
        }
    }

    public static class MarketAndUser {

        private String marketCode;
        private Long marketId;
        private String marketName;
        private Long solnoToId;
        private String solnoToName;
        private Integer solnoToRank;
        private List<User> users;

        public String getMarketCode() {
            return marketCode;
        }

        public Long getMarketId() {
            return marketId;
        }

        public String getMarketName() {
            return marketName;
        }

        public Long getSolnoToId() {
            return solnoToId;
        }

        public String getSolnoToName() {
            return solnoToName;
        }

        public Integer getSolnoToRank() {
            return solnoToRank;
        }

        public List<User> getUsers() {
            return users;
        }

        public static class User {

            private String userCode;
            private String userName;
            private String userRoleName;

            public String getUserCode() {
                return userCode;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserRoleName() {
                return userRoleName;
            }
        }
    }
}
