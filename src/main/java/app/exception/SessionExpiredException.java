package app.exception;

import java.io.IOException;

/**
 * Raised by the HTTP client while the network is not active, so the request fails like any other
 * transport failure.
 */
public class SessionExpiredException extends IOException {

    public SessionExpiredException() {
        super("No active network connection");
    }
}
