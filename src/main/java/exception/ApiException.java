package exception;

/**
 * The server answered with a status other than 200. The message is the server's status message.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
