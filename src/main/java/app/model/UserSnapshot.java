/*
 * Copies a UserRef's id, name, code and role name into a flat record with a parent id and a level,
 * which places the user within a hierarchy.
 */
package app.model;

/**
 * A custom Snapshot model to hold the hierarchical order of users
 */
public class UserSnapshot {

    Long id;

    String name;

    String code;

    String roleName;

    Long parentId;

    int level;

    public UserSnapshot() {
    }

    public UserSnapshot(Long id) {
        this.id = id;
    }

    /**
     * A null user leaves all copied fields null but parentId is still recorded, so a snapshot can
     * exist with no id.
     */
    public UserSnapshot(UserRef user, Long parentId) {
        if (user != null) {
            this.id = user.getId();
            this.name = user.getName();
            this.code = user.getCode();
            this.roleName = user.getRoleName();
        }
        this.parentId = parentId;

    }

    /**
     * Copies the same fields and also sets an explicit level; the other constructors leave level
     * at 0.
     */
    public UserSnapshot(UserRef user, Long parentId, int level) {
        if (user != null) {
            this.id = user.getId();
            this.name = user.getName();
            this.code = user.getCode();
            this.roleName = user.getRoleName();
        }
        this.parentId = parentId;
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getName() {
        return name;
    }
}
