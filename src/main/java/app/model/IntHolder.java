package app.model;

/**
 * Class to hold an integer value
 */
public class IntHolder {

    /**
     * Starts at 0 until setValue is called.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
