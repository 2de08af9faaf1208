package helper;

/**
 * Told when the user closes a picker or sheet without choosing.
 */
public interface CancelCallback {

    void onCancel();
}
