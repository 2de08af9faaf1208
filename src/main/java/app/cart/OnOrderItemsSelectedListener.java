/*
 * Callback receiving the list of order-detail entries that were selected.
 */
package app.cart;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

import java.util.List;

public interface OnOrderItemsSelectedListener {
    void onOrderItemsSelected(List<OrderDetailsBaseDTO> items);
}
