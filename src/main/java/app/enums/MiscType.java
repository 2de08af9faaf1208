package app.enums;

/**
 * Product groupings a miscellaneous sales target can be set on.
 */
public enum MiscType {
    PRODUCT_BRAND("Product Brand"),
    PRODUCT_GROUP("Product Group"),
    PRODUCT_LINE("Product Line"),
    PRODUCT_TYPE("Product Type");

    private final String displayName;

    MiscType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The constant of that name, or null for null or an unknown name.
     */
    public static MiscType findByName(String name) {
        for (MiscType value : values()) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}
