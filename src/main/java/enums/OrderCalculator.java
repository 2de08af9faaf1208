package enums;

import java.util.Arrays;
import java.util.List;

/**
 * The three choices of a yes/no filter: any (no value), yes and no.
 */
public enum OrderCalculator {
    ALL(null, "All"),
    YES(true, "Yes"),
    NO(false, "No");

    private final Boolean value;
    private final String displayName;

    OrderCalculator(Boolean value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public Boolean getValue() {
        return value;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * All choices in spinner order.
     */
    public static List<OrderCalculator> getAll() {
        return Arrays.asList(values());
    }
}
