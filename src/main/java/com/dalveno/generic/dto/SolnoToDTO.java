package com.dalveno.generic.dto;

public class SolnoToDTO extends BaseEntityDTO {

    private Integer rank;
    private String solnoToName;

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getSolnoToName() {
        return solnoToName;
    }

    public void setSolnoToName(String solnoToName) {
        this.solnoToName = solnoToName;
    }
}
