package enums;

/**
 * Modules an organization can switch on; each is saved as a boolean preference keyed by its name (see FeatureAccess).
 */
public enum AppFeature {
    CAMPAIGN("Campaign"),
    CUSTOMER("Customer"),
    DAILY_TA_DA("Daily TA/DA"),
    DELIVERY("Delivery"),
    DISTRIBUTOR("Distributor"),
    ENGAGEMENT("Engagement"),
    EXPENSE_CLAIM("Expense Claim"),
    INVOICE("Invoice"),
    KPI("KPI"),
    LEAVE("Leave"),
    ORDER("Order"),
    PAYMENT("Payment"),
    PROJECT("Project"),
    RETURN("Return"),
    SAMPLE_REQUISITION("Sample Requisition"),
    TARGET_ACHIEVEMENT("Target & Achievement"),
    TOUR_PLAN("Tour Plan"),
    USER_ATTENDANCE("User Attendance");

    private final String displayName;

    AppFeature(String displayName) {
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
}
