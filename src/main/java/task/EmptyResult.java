package task;

/**
 * The result a task delivers when it has nothing to deliver: the request failed or its answer did
 * not pass the checks. The message, when set, tells why.
 */
public class EmptyResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
