package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceUtils;

/**
 * The products, kept in the app preferences as one JSON list.
 */
public class ProductRepository {
    private static final String KEY = "PREF_PRODUCT_LIST";

    private final Context context;

    public ProductRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the items after the stored ones; a null list adds nothing.
     */
    public void insertProducts(List<ProductDTO> items) {
        List<ProductDTO> all = getAll();
        if (items != null) {
            all.addAll(items);
        }
        PreferenceUtils.putString(context, KEY, new Gson().toJson(all));
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<ProductDTO> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<ProductDTO> items = json == null ? null : new Gson().fromJson(json, new TypeToken<List<ProductDTO>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }

    /**
     * The first stored product with this id, or null.
     */
    public ProductDTO findById(Long id) {
        for (ProductDTO item : getAll()) {
            if (item != null && item.getId() != null && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
