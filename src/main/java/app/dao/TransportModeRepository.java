package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.TransportModeDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The transport modes of the organisation, kept in the app preferences as one JSON list.
 */
public class TransportModeRepository {
    private static final String KEY = "PREF_TRANSPORT_MODE_LIST";

    private final Context context;

    public TransportModeRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<TransportModeDTO> items) {
        List<TransportModeDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<TransportModeDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<TransportModeDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<TransportModeDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
