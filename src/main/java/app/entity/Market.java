package app.entity;

import java.util.List;

/**
 * A market of the organisation's market hierarchy; a row of markets.
 */
public class Market {
    private Long rowId;
    private Long id;
    private String name;
    private String code;
    private Integer rank;
    private Long solnoToId;
    private String solnoToName;
    private Long parentMarketId;
    private Long effectivePriceListId;
    private String parentMarketListJson;
    private Long referenceId;
    private Boolean deleted;
    /**
     * The markets one rank below, when the hierarchy has been built; not a column.
     */
    private List<Market> childList;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getSolnoToId() {
        return solnoToId;
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }

    public String getSolnoToName() {
        return solnoToName;
    }

    public void setSolnoToName(String solnoToName) {
        this.solnoToName = solnoToName;
    }

    public Long getParentMarketId() {
        return parentMarketId;
    }

    public void setParentMarketId(Long parentMarketId) {
        this.parentMarketId = parentMarketId;
    }

    public Long getEffectivePriceListId() {
        return effectivePriceListId;
    }

    public void setEffectivePriceListId(Long effectivePriceListId) {
        this.effectivePriceListId = effectivePriceListId;
    }

    public String getParentMarketListJson() {
        return parentMarketListJson;
    }

    public void setParentMarketListJson(String parentMarketListJson) {
        this.parentMarketListJson = parentMarketListJson;
    }

    public Long getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Long referenceId) {
        this.referenceId = referenceId;
    }

    public Boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public List<Market> getChildList() {
        return childList;
    }

    public void setChildList(List<Market> childList) {
        this.childList = childList;
    }
}
