/*
 * Callback receiving the list of order-detail entries once they are loaded.
 */
package app.cart;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

import java.util.List;

public interface OnOrderItemsLoadedListener {
    void onOrderItemsLoaded(List<OrderDetailsBaseDTO> items);
}
