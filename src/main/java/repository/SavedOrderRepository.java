package repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.model.SavedOrder;
import util.PreferenceUtils;

/**
 * Orders saved on the device to be placed later, kept in the app preferences as one JSON list.
 * Each order gets an id here, by which it is updated and deleted.
 */
public class SavedOrderRepository {
    private static final String KEY = "PREF_SAVED_ORDERS";
    private static final String KEY_LAST_ID = "PREF_LAST_SAVED_ORDER_ID";

    private final Context context;

    public SavedOrderRepository(Context context) {
        this.context = context;
    }

    /**
     * Stores the order under the next id and returns that id.
     */
    public synchronized long insert(SavedOrder order) {
        long id = PreferenceUtils.getLong(context, KEY_LAST_ID, 0L) + 1;
        order.setId(id);
        List<SavedOrder> orders = getAll();
        orders.add(order);
        PreferenceUtils.putLong(context, KEY_LAST_ID, id);
        write(orders);
        return id;
    }

    /**
     * Replaces the stored order that has the order's id. Returns the number of orders replaced, so
     * 0 when none has that id.
     */
    public synchronized int update(SavedOrder order) {
        int updated = 0;
        List<SavedOrder> orders = getAll();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getId() != null && orders.get(i).getId().equals(order.getId())) {
                orders.set(i, order);
                updated++;
            }
        }
        write(orders);
        return updated;
    }

    public synchronized void delete(Long id) {
        List<SavedOrder> orders = getAll();
        List<SavedOrder> remaining = new ArrayList<>();
        for (SavedOrder order : orders) {
            if (order.getId() == null || !order.getId().equals(id)) {
                remaining.add(order);
            }
        }
        write(remaining);
    }

    /**
     * The saved orders of one kind: primary or not, and dealer or not. An order with no flag
     * counts as false.
     */
    public List<SavedOrder> getOrders(boolean primaryOrder, boolean dealerOrder) {
        List<SavedOrder> orders = new ArrayList<>();
        for (SavedOrder order : getAll()) {
            if (Boolean.TRUE.equals(order.getPrimaryOrder()) == primaryOrder
                    && Boolean.TRUE.equals(order.getDealerOrder()) == dealerOrder) {
                orders.add(order);
            }
        }
        return orders;
    }

    private List<SavedOrder> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<SavedOrder> orders = json == null ? null : new Gson().fromJson(json, new TypeToken<List<SavedOrder>>() {
        }.getType());
        return orders != null ? orders : new ArrayList<>();
    }

    private void write(List<SavedOrder> orders) {
        PreferenceUtils.putString(context, KEY, new Gson().toJson(orders));
    }
}
