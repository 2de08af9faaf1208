/*
 * A serializable reference to a user with id, code, name, role id, role name and active status.
 * Equality and hashing depend only on the id when it is set.
 */
package app.model;

import java.io.Serializable;

/**
 * A model for a user reference
 */
public class UserRef implements Serializable {

    private Long id;

    private String code;

    private String name;

    private Long roleId;

    private String roleName;

    private Boolean active;

    public UserRef() {
    }

    public UserRef(Long id) {
        this.id = id;
    }

    public UserRef(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public Long getId() {
        return id;
    }

    public Long getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserRef)) return false;
        UserRef other = (UserRef) obj;
        // Two refs with equal non-null ids are equal whatever their names or roles. If either id
        // is null, they are equal only when they are the same instance, so two separate new
        // UserRef() objects are never equal.
        return id != null && other.id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // A null id falls back to identity hashing, which matches equals. Setting the id after
        // inserting the ref into a HashSet changes its hash, so the entry can no longer be found.
        return id != null ? id.hashCode() : super.hashCode();
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
