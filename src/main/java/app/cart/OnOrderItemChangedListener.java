/*
 * Callback receiving one order-detail entry together with an integer code.
 */
package app.cart;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public interface OnOrderItemChangedListener {
    void onOrderItemChanged(OrderDetailsBaseDTO orderDetails, int code);
}
