package com.dalveno.generic.dto.microservice;

import java.util.List;

public class SyncReachableMarketDto {

    private Long id;
    private String code;
    private String name;
    private List<ParentMarketModelDto> parentMarketList;
    private Integer rank;
    private SolnoToModelDto solnoTo;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ParentMarketModelDto> getParentMarketList() {
        return parentMarketList;
    }

    public Integer getRank() {
        return rank;
    }

    public SolnoToModelDto getSolnoTo() {
        return solnoTo;
    }

    public static class ParentMarketModelDto {

        private Long id;
        private String code;
        private String name;
        private SolnoToModelDto solnoTo;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public SolnoToModelDto getSolnoTo() {
            return solnoTo;
        }
    }
}
