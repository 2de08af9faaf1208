package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The daily shifts of the organisation, kept in the app preferences as one JSON list.
 */
public class DailyShiftRepository {
    private static final String KEY = "PREF_DAILY_SHIFT_LIST";

    private final Context context;

    public DailyShiftRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<DailyShiftDTO> items) {
        List<DailyShiftDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<DailyShiftDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<DailyShiftDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<DailyShiftDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
