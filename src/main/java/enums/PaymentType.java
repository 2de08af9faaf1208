package enums;

import java.util.ArrayList;
import java.util.List;

/**
 * How a customer pays.
 */
public enum PaymentType {
    CASH("Cash"),
    CREDIT("Credit");

    private final String displayName;

    PaymentType(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The constant with that display name, or null.
     */
    public static PaymentType findByDisplayName(String displayName) {
        for (PaymentType value : values()) {
            if (value.displayName.equals(displayName)) return value;
        }
        return null;
    }

    /**
     * Display names in declaration order, matching getNameList position by position.
     */
    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (PaymentType value : values()) {
            list.add(value.displayName);
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (PaymentType value : values()) {
            list.add(value.name());
        }
        return list;
    }
}
