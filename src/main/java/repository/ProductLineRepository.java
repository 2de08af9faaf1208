package repository;

import android.content.Context;

import com.dalveno.generic.dto.ProductLineDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The product lines, kept in the app preferences as one JSON list.
 */
public class ProductLineRepository {
    private static final String KEY = "PREF_PRODUCT_LINE_LIST";

    private final Context context;

    public ProductLineRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<ProductLineDTO> items) {
        List<ProductLineDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<ProductLineDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<ProductLineDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<ProductLineDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
