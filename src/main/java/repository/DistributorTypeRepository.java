package repository;

import android.content.Context;

import com.dalveno.generic.dto.microservice.DistributorTypeDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The distributor types of the organisation, kept in the app preferences as one JSON list.
 */
public class DistributorTypeRepository {
    private static final String KEY = "PREF_DISTRIBUTOR_TYPE_LIST";

    private final Context context;

    public DistributorTypeRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<DistributorTypeDto> items) {
        List<DistributorTypeDto> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<DistributorTypeDto> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<DistributorTypeDto> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<DistributorTypeDto>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
