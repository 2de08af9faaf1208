package exception;

/**
 * A response that failed its checks, carrying the message of the check that failed.
 */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
