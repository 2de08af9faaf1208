package enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval states used to filter lists.
 */
public enum ApprovalStatus {
    ALL("All"),
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    PENDING_AND_APPROVED("Pending and Approved"),
    WAITING_FOR_APPROVAL("Waiting for Approval");

    private final String displayName;

    ApprovalStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<String> getDisplayList(List<ApprovalStatus> statuses) {
        List<String> list = new ArrayList<>();
        if (statuses == null) return list;
        for (ApprovalStatus status : statuses) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList(List<ApprovalStatus> statuses) {
        List<String> list = new ArrayList<>();
        if (statuses == null) return list;
        for (ApprovalStatus status : statuses) {
            list.add(status.getName());
        }
        return list;
    }

    /**
     * The approval flag a status name stands for: true for APPROVED, false for REJECTED, and null
     * (no filter on the flag) for any other name.
     */
    public static Boolean getIsApprovedFromApprovalStatus(String name) {
        if (APPROVED.name().equals(name)) return true;
        if (REJECTED.name().equals(name)) return false;
        return null;
    }
}
