package model;

/**
 * Stages of an order.
 */
public enum OrderStatus {
    APPROVED("Approved"),
    INVOICE_CREATED("Invoice Created"),
    INVOICE_DELIVERED("Invoice Delivered"),
    PENDING("Pending");

    private final String displayName;

    OrderStatus(String displayName) {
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
    public static OrderStatus findByName(String name) {
        for (OrderStatus value : values()) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}
