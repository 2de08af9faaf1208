package app.entity;

import java.io.Serializable;

/**
 * A user of the organisation; a row of users. It travels in an Intent, hence Serializable.
 */
public class UserDetails implements Serializable {
    private Long rowId;
    private Long id;
    private String name;
    private String code;
    private String designation;
    private Long userRoleId;
    private String userRoleName;
    private Long solnoToId;
    private Integer rank;
    private String marketList;
    private String allMarketIdList;
    private String image;
    private String fieldOperationRole;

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

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public Long getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    public Long getSolnoToId() {
        return solnoToId;
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getMarketList() {
        return marketList;
    }

    public void setMarketList(String marketList) {
        this.marketList = marketList;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public void setAllMarketIdList(String allMarketIdList) {
        this.allMarketIdList = allMarketIdList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFieldOperationRole() {
        return fieldOperationRole;
    }

    public void setFieldOperationRole(String fieldOperationRole) {
        this.fieldOperationRole = fieldOperationRole;
    }
}
