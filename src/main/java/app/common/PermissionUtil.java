/*
 * Answers permission checks from boolean preferences keyed by Permission.getName(); a key never
 * stored counts as false, and a null context makes every check false.
 */
package app.common;

import android.content.Context;

import enums.Permission;
import util.PreferenceUtils;
import util.ValidationUtils;

public class PermissionUtil {

    public static boolean hasEitherPermission(Context context, Permission permission1, Permission permission2) {
        if (context == null) return false;
        return PreferenceUtils.getBoolean(context, permission1.getName(), false) || PreferenceUtils.getBoolean(context, permission2.getName(), false);
    }

    /**
     * An empty argument list returns false.
     */
    public static boolean hasAnyPermission(Context context, Permission... permissions) {
        if (context == null) return false;
        for (Permission p : permissions) {
            if (PreferenceUtils.getBoolean(context, p.getName(), false)) return true;
        }
        return false;
    }

    public static boolean hasPermission(Context context, Permission permission) {
        if (context == null) return false;
        if (permission == null) return false;
        return PreferenceUtils.getBoolean(context, permission.getName(), false);
    }

    public static boolean hasAllPermissions(Context context, Permission... permissions) {
        if (context == null) return false;
        // With no permissions given, the answer is false rather than vacuously true; a null
        // element fails through hasPermission.
        if (permissions.length == 0) return false;
        for (Permission p : permissions) {
            if (!hasPermission(context, p)) return false;
        }
        return true;
    }

    public static void savePreference(Context context, String key, Boolean value) {
        if (context == null || ValidationUtils.isEmpty(key)) return;
        // A null value is stored as false.
        boolean flag = value != null ? value : false;
        PreferenceUtils.putBoolean(context, key, flag);
    }
}
