package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.CreditOptionDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The credit options of the organisation, kept in the app preferences as one JSON list.
 */
public class CreditOptionRepository {
    private static final String KEY = "PREF_CREDIT_OPTION_LIST";

    private final Context context;

    public CreditOptionRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<CreditOptionDTO> items) {
        List<CreditOptionDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<CreditOptionDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<CreditOptionDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<CreditOptionDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
