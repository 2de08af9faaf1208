package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserDTO implements Serializable {

    private Long id;
    private Map<String, String> additionalFields;
    private String designation;
    private Long employeeId;
    private String firstEntryTime;
    private String lastEntryTime;
    private List<MarketDTO> marketList;
    private String orgCode;
    private Long orgId;
    private PoiDTO poi;
    private String userCode;
    private String userName;
    private UserRoleDTO userRole;
    private String userType;
    /** The names of the permissions the server grants the user (enums.Permission). */
    private List<String> permissions;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Map<String, String> getAdditionalFields() {
        return additionalFields;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public String getFirstEntryTime() {
        return firstEntryTime;
    }

    public String getLastEntryTime() {
        return lastEntryTime;
    }

    public List<MarketDTO> getMarketList() {
        return marketList;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public PoiDTO getPoi() {
        return poi;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRoleDTO userRole) {
        this.userRole = userRole;
    }

    public String getUserType() {
        return userType;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
