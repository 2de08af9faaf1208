package listener;

/**
 * Implemented by the home activity; the dashboard fragments call it once the logout has been
 * confirmed and the messaging token has been submitted.
 */
public interface HomeListener {

    void logout();
}
