package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserRoleDTO implements Serializable {

    private Long id;
    private SolnoToDTO solnoTo;
    private String userRoleName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }
}
