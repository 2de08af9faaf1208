/*
 * Keeps two app-wide on/off flags, notification and update, in preferences under fixed keys. Each
 * getter reads false until the matching setter has stored a value, and each setter overwrites the
 * earlier value.
 */
package app.common;

import android.content.Context;

import util.PreferenceUtils;

public class AppFlags {
    public static boolean hasNotification(Context context) {
        return PreferenceUtils.getBoolean(context, "HAS_NOTIFICATION", false);
    }

    public static boolean hasUpdate(Context context) {
        return PreferenceUtils.getBoolean(context, "HAS_UPDATE", false);
    }

    public static void setHasNotification(Context context, boolean hasNotification) {
        PreferenceUtils.putBoolean(context, "HAS_NOTIFICATION", hasNotification);
    }

    public static void setHasUpdate(Context context, boolean hasUpdate) {
        PreferenceUtils.putBoolean(context, "HAS_UPDATE", hasUpdate);
    }
}
