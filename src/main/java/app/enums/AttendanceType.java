package app.enums;

/**
 * Check-in and check-out.
 */
public enum AttendanceType {
    IN("In"),
    OUT("Out");

    private final String displayName;

    AttendanceType(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The name the server uses, which is the constant's name.
     */
    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The constant of that name, or null for null or an unknown name.
     */
    public static AttendanceType findByName(String name) {
        for (AttendanceType value : values()) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}
