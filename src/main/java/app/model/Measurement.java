/*
 * Read-only view of a nullable Double value and an int count; the fields are package-private and
 * the class has no setters.
 */
package app.model;

public class Measurement {
    Double value;

    int count;

    public Double getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
