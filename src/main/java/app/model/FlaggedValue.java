/*
 * Pairs a value with a boolean flag; both are fixed at construction, and the no-argument form
 * gives false and null.
 */
package app.model;

public class FlaggedValue<T> {

    private boolean flag = false;
    private T value = null;

    public FlaggedValue() {
    }

    public FlaggedValue(boolean flag, T value) {
        this.flag = flag;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isFlag() {
        return flag;
    }
}
