package exception;

/**
 * A response, or a value read from it, that is missing or not usable. The message names what was
 * missing, and the source it was expected from when one is given.
 */
public class ValidationException extends RuntimeException {

    public ValidationException() {
        super();
    }

    public ValidationException(String field) {
        super("Invalid " + field);
    }

    public ValidationException(String source, String field) {
        super(source + ": invalid " + field);
    }
}
