package app.common;

import android.content.Context;

import enums.AchievementViewKey;
import util.PreferenceUtils;

/**
 * Organization settings as saved at sync: each setting's value text is kept in preferences under
 * "SETTING_" and the setting's name, whatever its value type, and read back in the form the caller
 * asks for. A setting never saved, or saved with a value that does not read as that form, gives
 * the default: false, or 0.
 */
public class SettingsReader {

    private static final String KEY_PREFIX = "SETTING_";

    public static void saveSetting(Context context, String name, String value, String valueType) {
        if (name == null) return;
        PreferenceUtils.putString(context, KEY_PREFIX + name, value);
    }

    private static String getValue(Context context, AchievementViewKey key) {
        if (context == null || key == null) return null;
        String value = PreferenceUtils.getString(context, KEY_PREFIX + key.name(), null);
        return value == null ? null : value.trim();
    }

    /**
     * True only for a saved "true" (any case).
     */
    public static boolean isEnabled(Context context, AchievementViewKey key) {
        return isEnabled(context, key, false);
    }

    public static boolean isEnabled(Context context, AchievementViewKey key, boolean defaultValue) {
        String value = getValue(context, key);
        if (value == null || value.isEmpty()) return defaultValue;
        return Boolean.parseBoolean(value);
    }

    public static int getInt(Context context, AchievementViewKey key) {
        String value = getValue(context, key);
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getLong(Context context, AchievementViewKey key) {
        String value = getValue(context, key);
        try {
            return value == null ? 0L : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
