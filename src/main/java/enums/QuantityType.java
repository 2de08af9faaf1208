package enums;

/**
 * How an order quantity is counted.
 */
public enum QuantityType {
    PACK("Pack"),
    UNIT("Unit"),
    VOLUME("Volume");

    private final String displayName;

    QuantityType(String displayName) {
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
    public static QuantityType findByName(String name) {
        for (QuantityType value : values()) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}
