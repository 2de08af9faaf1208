/*
 * Callback receiving the id of a selected product as a boxed Long.
 */
package app.cart;

public interface OnProductSelectedListener {
    void onProductSelected(Long id);
}
