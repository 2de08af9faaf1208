/*
 * Two order states, each carrying the fixed text label returned by getValue.
 */
package app.type;

public enum OrderType {
    ORDER("Order"),
    NO_ORDER("No Order");

    private final String value;

    OrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
