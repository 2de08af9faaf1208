package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The customers synced to the device, kept in the app preferences as one JSON list.
 */
public class CustomerRepository {
    private static final String KEY = "PREF_CUSTOMER_LIST";

    private final Context context;

    public CustomerRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the customers after the stored ones, as the pages of a sync arrive; a null list adds
     * nothing.
     */
    public void saveCustomers(List<CustomerDTO> customers) {
        List<CustomerDTO> all = getAllCustomers();
        if (customers != null) {
            all.addAll(customers);
        }
        write(all);
    }

    /**
     * Replaces the stored customer that has the same id; one that is not stored is added.
     */
    public void saveCustomer(CustomerDTO customer) {
        List<CustomerDTO> all = getAllCustomers();
        boolean found = false;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getId() != null && all.get(i).getId().equals(customer.getId())) {
                all.set(i, customer);
                found = true;
            }
        }
        if (!found) {
            all.add(customer);
        }
        write(all);
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<CustomerDTO> getAllCustomers() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<CustomerDTO> customers = json == null ? null : new Gson().fromJson(json, new TypeToken<List<CustomerDTO>>() {
        }.getType());
        return customers != null ? customers : new ArrayList<>();
    }

    /**
     * The stored customer with this id, or null.
     */
    public CustomerDTO findById(Long id) {
        for (CustomerDTO customer : getAllCustomers()) {
            if (customer.getId() != null && customer.getId().equals(id)) {
                return customer;
            }
        }
        return null;
    }

    /**
     * The stored customers whose ids are in the list, in stored order.
     */
    public List<CustomerDTO> getCustomersByIds(List<Long> ids) {
        List<CustomerDTO> customers = new ArrayList<>();
        for (CustomerDTO customer : getAllCustomers()) {
            if (ids != null && ids.contains(customer.getId())) {
                customers.add(customer);
            }
        }
        return customers;
    }

    private void write(List<CustomerDTO> customers) {
        PreferenceUtils.putString(context, KEY, new Gson().toJson(customers));
    }
}
