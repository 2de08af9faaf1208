package error;

import android.util.Log;

/**
 * Logs an error that was caught and not shown, with where it happened.
 */
public class CrashLogger {
    private static final String TAG = "CrashLogger";

    public static void logError(Throwable error, String where) {
        Log.e(TAG, where + error.getMessage(), error);
    }
}
