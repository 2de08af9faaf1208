/*
 * Stores and reads authentication token values in preferences under fixed keys.
 */
package app.common;

import android.content.Context;

import util.PreferenceUtils;

public class TokenStore {

    public static String getAccessToken(Context context) {
        // Returns null when no access token has been saved yet.
        return PreferenceUtils.getString(context, "PREF_ACCESS_TOKEN", null);
    }

    public static String getRefreshToken(Context context) {
        return PreferenceUtils.getString(context, "PREF_REFRESH_TOKEN", null);
    }

    public static void saveAccessToken(Context context, String accessToken) {
        PreferenceUtils.putString(context, "PREF_ACCESS_TOKEN", accessToken);
    }

    /**
     * Expiry and token type are only written here; this class provides no getters for them.
     */
    public static void saveExpiresIn(Context context, int expiresIn) {
        PreferenceUtils.putInt(context, "PREF_EXPIRES_IN", expiresIn);
    }

    public static void saveRefreshToken(Context context, String refreshToken) {
        PreferenceUtils.putString(context, "PREF_REFRESH_TOKEN", refreshToken);
    }

    public static void saveTokenType(Context context, String tokenType) {
        PreferenceUtils.putString(context, "PREF_TOKEN_TYPE", tokenType);
    }
}
