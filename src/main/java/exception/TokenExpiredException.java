package exception;

/**
 * The server rejected the access token. A refresh has been started, and the request has to be made
 * again.
 */
public class TokenExpiredException extends Exception {

    public TokenExpiredException(String message) {
        super(message);
    }
}
