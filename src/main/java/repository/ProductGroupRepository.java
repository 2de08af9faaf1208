package repository;

import android.content.Context;

import com.dalveno.generic.dto.ProductGroupDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The product groups, kept in the app preferences as one JSON list.
 */
public class ProductGroupRepository {
    private static final String KEY = "PREF_PRODUCT_GROUP_LIST";

    private final Context context;

    public ProductGroupRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<ProductGroupDTO> items) {
        List<ProductGroupDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<ProductGroupDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<ProductGroupDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<ProductGroupDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
