/*
 * Prefixes the stored access token with "Bearer " to form an authorization value.
 */
package auth;

import android.content.Context;

import app.common.TokenStore;

public final class BearerHeader {

    public static String getHeaderValue(Context context) {
        return "Bearer " + TokenStore.getAccessToken(context);
    }
}
