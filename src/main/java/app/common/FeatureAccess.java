/*
 * Reads and writes feature flags in preferences. isFeatureEnabled looks up the key given by the
 * feature's getName and returns false for a null context or an unset key. saveFlag stores a value
 * under any non-empty key and treats null as false.
 */
package app.common;

import android.content.Context;

import util.PreferenceUtils;
import util.ValidationUtils;
import enums.AppFeature;

public class FeatureAccess {

    public static boolean isFeatureEnabled(Context context, AppFeature feature) {
        if (context == null) return false;
        return PreferenceUtils.getBoolean(context, feature.getName(), false);
    }

    public static void saveFlag(Context context, String key, Boolean flag) {
        if (context == null) return;
        if (ValidationUtils.isEmpty(key)) return;
        if (flag == null) flag = false;
        PreferenceUtils.putBoolean(context, key, flag);
    }
}
