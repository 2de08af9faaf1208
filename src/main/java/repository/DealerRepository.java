package repository;

import android.content.Context;

import com.dalveno.generic.dto.DealerDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The dealers of the organisation, kept in the app preferences as one JSON list.
 */
public class DealerRepository {
    private static final String KEY = "PREF_DEALER_LIST";

    private final Context context;

    public DealerRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<DealerDTO> items) {
        List<DealerDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<DealerDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<DealerDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<DealerDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }

    /**
     * The first stored dealer with this id, or null.
     */
    public DealerDTO findById(Long id) {
        for (DealerDTO item : getAll()) {
            if (item != null && item.getId() != null && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
