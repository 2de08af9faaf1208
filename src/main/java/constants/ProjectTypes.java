package constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Kinds of construction project. The server stores a type as its name; the display name is that
 * name with spaces.
 */
public enum ProjectTypes {
    RESIDENTIAL("Residential"),
    COMMERCIAL("Commercial"),
    INDUSTRIAL("Industrial"),
    GOVERNMENT("Government");

    private final String displayName;

    ProjectTypes(String displayName) {
        this.displayName = displayName;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (ProjectTypes value : values()) {
            list.add(value.displayName);
        }
        return list;
    }
}
