/*
 * A fixed set of five menu colour themes, each pairing a string name and a zero-based position
 * with background and icon colour resource ids. The static helpers scan values() in declaration
 * order, so lookups and both lists follow YELLOW, GREEN, BLUE, PINK, PURPLE. Each position equals
 * the constant's ordinal, so index i of getBackgroundColorCodeList and getNameList belongs to the
 * theme that findByPosition(i) returns.
 */
package app.dashboard3;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

public enum MenuColorTheme {
    YELLOW("YELLOW", R.color.colorMenuBackgroundYellow, R.color.colorMenuIconYellow, 0),
    GREEN("GREEN", R.color.colorMenuBackgroundGreen, R.color.colorMenuIconGreen, 1),
    BLUE("BLUE", R.color.colorMenuBackgroundBlue, R.color.colorMenuIconBlue, 2),
    PINK("PINK", R.color.colorMenuBackgroundPink, R.color.colorMenuIconPink, 3),
    PURPLE("PURPLE", R.color.colorMenuBackgroundPurple, R.color.colorMenuIconPurple, 4)
    ;

    private final String mName;
    private final int mBackgroundColorCode;
    private final int mIconColorCode;
    private final int mPosition;

    /**
     * A hand-kept count matching the five constants. It is not derived from values().length, so
     * adding a constant means updating it by hand.
     */
    public static int TOTAL_COLORS = 5;

    MenuColorTheme(String name, int BackgroundColorCode, int IconColorCode, int position) {
        this.mName = name;
        this.mBackgroundColorCode = BackgroundColorCode;
        this.mIconColorCode = IconColorCode;
        this.mPosition = position;
    }

    /**
     * Linear, case-sensitive match on the stored name. For example, "GREEN" gives GREEN, while
     * "green" or an unknown name gives null. A null argument also gives null, because equals is
     * called on the constant's name.
     */
    public static MenuColorTheme findByName(String name) {
        for (MenuColorTheme item : MenuColorTheme.values()) {
            if (item.getName().equals(name)) return item;
        }
        return null;
    }

    /**
     * Returns null for any position outside 0..4; for example, findByPosition(5) is null.
     */
    public static MenuColorTheme findByPosition(int position) {
        for (MenuColorTheme item : MenuColorTheme.values()) {
            if (item.getPosition() == position) return item;
        }
        return null;
    }

    /**
     * Each call builds a new list holding colour resource ids, not resolved colour values, in
     * declaration order.
     */
    public static List<Integer> getBackgroundColorCodeList() {
        List<Integer> list = new ArrayList<>();
        for (MenuColorTheme item : MenuColorTheme.values()) {
            list.add(item.getBackgroundColorCode());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (MenuColorTheme item : MenuColorTheme.values()) {
            list.add(item.getName());
        }
        return list;
    }

    public int getBackgroundColorCode() {
        return mBackgroundColorCode;
    }

    public int getIconColorCode() {
        return mIconColorCode;
    }

    public String getName() {
        return mName;
    }

    public int getPosition() {
        return mPosition;
    }
}
