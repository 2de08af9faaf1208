package app.enums;

/**
 * Units a target achievement can be shown in.
 */
public enum AchievementUnit {
    AMOUNT("Amount"),
    PACK("Pack"),
    UNIT("Unit"),
    VOLUME("Volume");

    private final String displayName;

    AchievementUnit(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
