package com.dalveno.generic.dto;

import java.util.List;
import java.util.Objects;

public class MarketDTO extends BaseEntityDTO {

    private String marketCode;
    private String marketName;
    private Integer marketRank;
    private MarketDTO parent;
    private List<MarketDTO> parentMarketList;
    private SolnoToDTO solnoTo;

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public Integer getMarketRank() {
        return marketRank;
    }

    public void setMarketRank(Integer marketRank) {
        this.marketRank = marketRank;
    }

    public MarketDTO getParent() {
        return parent;
    }

    public void setParent(MarketDTO parent) {
        this.parent = parent;
    }

    public List<MarketDTO> getParentMarketList() {
        return parentMarketList;
    }

    public void setParentMarketList(List<MarketDTO> parentMarketList) {
        this.parentMarketList = parentMarketList;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        this.solnoTo = solnoTo;
    }

    /**
     * Markets are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getId(), ((MarketDTO) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
