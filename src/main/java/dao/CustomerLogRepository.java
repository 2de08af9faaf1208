package dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.model.CustomerFilter;
import util.PreferenceUtils;

/**
 * The customers ordered from or visited, each with the date of it, kept in the app preferences as
 * one JSON list.
 */
public class CustomerLogRepository {
    private static final String KEY = "PREF_CUSTOMER_LOG";

    private final Context context;

    public CustomerLogRepository(Context context) {
        this.context = context;
    }

    public void saveLog(CustomerFilter entry) {
        List<CustomerFilter> log = getAll();
        log.add(entry);
        PreferenceUtils.putString(context, KEY, new Gson().toJson(log));
    }

    /**
     * Never null: an empty list when nothing is logged yet.
     */
    private List<CustomerFilter> getAll() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<CustomerFilter> log = json == null ? null : new Gson().fromJson(json, new TypeToken<List<CustomerFilter>>() {
        }.getType());
        return log != null ? log : new ArrayList<>();
    }
}
