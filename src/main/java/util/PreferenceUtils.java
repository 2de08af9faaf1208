package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.Gson;

/**
 * The app's preferences: one private file, values under their keys. Objects are stored as their
 * JSON text.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * A null value is stored as false.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        getPreferences(context).edit().putBoolean(key, value != null && value).apply();
    }


    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putLong(Context context, String key, Long value) {
        if (value == null) {
            remove(context, key);
            return;
        }
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putObject(Context context, String key, Object value) {
        putString(context, key, value == null ? null : new Gson().toJson(value));
    }

    public static DistributorDTO getDistributor(Context context, String key, DistributorDTO defaultValue) {
        return getObject(context, key, DistributorDTO.class, defaultValue);
    }

    public static CustomerDTO getCustomer(Context context, String key, CustomerDTO defaultValue) {
        return getObject(context, key, CustomerDTO.class, defaultValue);
    }

    /**
     * The stored JSON read as the given type, or the default when nothing is stored.
     */
    private static <T> T getObject(Context context, String key, Class<T> type, T defaultValue) {
        String json = getString(context, key, null);
        if (json == null) return defaultValue;
        T value = new Gson().fromJson(json, type);
        return value != null ? value : defaultValue;
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Removes every stored value, as on logout.
     */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
