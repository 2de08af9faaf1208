package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The distributors of the organisation, kept in the app preferences as one JSON list.
 */
public class DistributorRepository {
    private static final String KEY = "PREF_DISTRIBUTOR_LIST";

    private final Context context;

    public DistributorRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the distributors after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<DistributorDTO> distributors) {
        List<DistributorDTO> all = getAll();
        if (distributors != null) {
            all.addAll(distributors);
        }
        write(all);
    }

    /**
     * Replaces the stored list with these distributors; a null list leaves an empty one.
     */
    public void save(List<DistributorDTO> distributors) {
        write(distributors != null ? distributors : new ArrayList<>());
    }

    /**
     * Replaces the stored distributor that has the same id; one that is not stored is added.
     */
    public void update(DistributorDTO distributor) {
        List<DistributorDTO> all = getAll();
        boolean found = false;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getId() != null && all.get(i).getId().equals(distributor.getId())) {
                all.set(i, distributor);
                found = true;
            }
        }
        if (!found) {
            all.add(distributor);
        }
        write(all);
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<DistributorDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<DistributorDTO> distributors = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<DistributorDTO>>() {
        }.getType());
        return distributors != null ? distributors : new ArrayList<>();
    }

    /**
     * The stored distributor with this id, or null.
     */
    public DistributorDTO findById(Long id) {
        for (DistributorDTO distributor : getAll()) {
            if (distributor.getId() != null && distributor.getId().equals(id)) {
                return distributor;
            }
        }
        return null;
    }

    /**
     * The stored distributors that the customer's distributor list names. A null customer or list
     * gives an empty list.
     */
    public List<DistributorDTO> getByCustomer(CustomerDTO customer) {
        List<DistributorDTO> distributors = new ArrayList<>();
        if (customer == null || customer.getDistributorList() == null) {
            return distributors;
        }
        for (DistributorDTO ref : customer.getDistributorList()) {
            DistributorDTO distributor = ref != null ? findById(ref.getId()) : null;
            if (distributor != null) {
                distributors.add(distributor);
            }
        }
        return distributors;
    }

    private void write(List<DistributorDTO> distributors) {
        PreferenceUtils.putString(context, KEY, new Gson().toJson(distributors));
    }
}
