/*
 * Single-method callback that reports a boolean outcome.
 */
package app.common;

public interface MainActivityCallback {
    void onResult(boolean result);
}
