package app.common;

/**
 * Told by PermissionHelper how the permission request ended.
 */
public interface PermissionCallback {

    /**
     * Every permission the app needs is granted.
     */
    void onPermissionsGranted();

    /**
     * The user closed the dialog saying the app cannot work without its permissions.
     */
    void onErrorDismissed();
}
