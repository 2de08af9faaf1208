package repository;

import android.content.Context;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The product brands, kept in the app preferences as one JSON list.
 */
public class ProductBrandRepository {
    private static final String KEY = "PREF_PRODUCT_BRAND_LIST";

    private final Context context;

    public ProductBrandRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertAll(List<ProductBrandDTO> items) {
        List<ProductBrandDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<ProductBrandDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<ProductBrandDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<ProductBrandDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }
}
