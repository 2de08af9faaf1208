package app.enums;

import com.dalveno.lovello.R;

/**
 * Icon colours that menu entries take in turn, by position.
 */
public enum MenuColor {
    BLUE(R.color.colorMenuIconBlue),
    GREEN(R.color.colorMenuIconGreen),
    PINK(R.color.colorMenuIconPink),
    PURPLE(R.color.colorMenuIconPurple),
    YELLOW(R.color.colorMenuIconYellow);

    public static final int TOTAL_COLORS = 5;

    private final int colorCode;

    MenuColor(int colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * The colour resource id.
     */
    public int getColorCode() {
        return colorCode;
    }

    /**
     * The colour at that position (0 to TOTAL_COLORS - 1), or null outside that range.
     */
    public static MenuColor findByPosition(int position) {
        MenuColor[] colors = values();
        return position >= 0 && position < colors.length ? colors[position] : null;
    }
}
