package repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.CustomerFilter;
import model.CreditCustomerDTO;
import util.DateUtils;
import util.PreferenceUtils;

/**
 * What the current tour plan covers: its market and customer ids, the customers visited and the
 * credit customers, with the plan's selected date and the time of the last sync. All of it is kept
 * in the app preferences, the lists as JSON.
 */
public class TourPlanRepository {
    private static final String KEY_MARKET_IDS = "PREF_TOUR_PLAN_MARKET_IDS";
    private static final String KEY_CUSTOMER_IDS = "PREF_TOUR_PLAN_CUSTOMER_IDS";
    private static final String KEY_CUSTOMER_VISITS = "PREF_TOUR_PLAN_CUSTOMER_VISITS";
    private static final String KEY_CREDIT_CUSTOMERS = "PREF_TOUR_PLAN_CREDIT_CUSTOMERS";
    private static final String KEY_SELECTED_DATE = "PREF_TOUR_PLAN_SELECTED_DATE";
    private static final String KEY_LAST_SYNC_DATE = "PREF_TOUR_PLAN_LAST_SYNC_DATE";

    private final Context context;

    public TourPlanRepository(Context context) {
        this.context = context;
    }

    public void saveMarketIds(List<String> marketIds) {
        PreferenceUtils.putString(context, KEY_MARKET_IDS, new Gson().toJson(marketIds));
    }

    public void saveCustomerIds(List<Long> customerIds) {
        PreferenceUtils.putString(context, KEY_CUSTOMER_IDS, new Gson().toJson(customerIds));
    }

    public void saveCustomerVisits(List<CustomerFilter> visits) {
        PreferenceUtils.putString(context, KEY_CUSTOMER_VISITS, new Gson().toJson(visits));
    }

    public void saveCreditCustomers(List<CreditCustomerDTO> customers) {
        PreferenceUtils.putString(context, KEY_CREDIT_CUSTOMERS, new Gson().toJson(customers));
    }

    public void saveSelectedDate(Calendar date) {
        PreferenceUtils.putLong(context, KEY_SELECTED_DATE, date.getTimeInMillis());
    }

    public void saveLastSyncDate(Calendar date) {
        PreferenceUtils.putLong(context, KEY_LAST_SYNC_DATE, date.getTimeInMillis());
    }

    /**
     * Never null: an empty list when no plan is stored.
     */
    public List<String> getMarketIds() {
        return readList(KEY_MARKET_IDS, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Never null: an empty list when no plan is stored.
     */
    public List<Long> getCustomerIds() {
        return readList(KEY_CUSTOMER_IDS, new TypeToken<List<Long>>() {
        }.getType());
    }

    /**
     * Never null: an empty list when no visit is stored.
     */
    public List<CustomerFilter> getCustomerVisits() {
        return readList(KEY_CUSTOMER_VISITS, new TypeToken<List<CustomerFilter>>() {
        }.getType());
    }

    /**
     * The plan, the visits and the credit customers hold for the day they were synced on. Once the
     * last sync lies on an earlier day they are dropped, so that an old plan does not show as
     * today's. Without a last sync date nothing is dropped. The selected date and the last sync
     * date stay.
     */
    public void flushPendingRecords() {
        long lastSync = PreferenceUtils.getLong(context, KEY_LAST_SYNC_DATE, 0L);
        if (lastSync == 0L || DateUtils.isSameDay(DateUtils.toCalendar(lastSync), Calendar.getInstance())) {
            return;
        }
        PreferenceUtils.remove(context, KEY_MARKET_IDS);
        PreferenceUtils.remove(context, KEY_CUSTOMER_IDS);
        PreferenceUtils.remove(context, KEY_CUSTOMER_VISITS);
        PreferenceUtils.remove(context, KEY_CREDIT_CUSTOMERS);
    }

    /**
     * Forgets the whole plan.
     */
    public void clear() {
        PreferenceUtils.remove(context, KEY_MARKET_IDS);
        PreferenceUtils.remove(context, KEY_CUSTOMER_IDS);
        PreferenceUtils.remove(context, KEY_CUSTOMER_VISITS);
        PreferenceUtils.remove(context, KEY_CREDIT_CUSTOMERS);
        PreferenceUtils.remove(context, KEY_SELECTED_DATE);
        PreferenceUtils.remove(context, KEY_LAST_SYNC_DATE);
    }

    private <T> List<T> readList(String key, Type type) {
        String json = PreferenceUtils.getString(context, key, null);
        List<T> items = json == null ? null : new Gson().fromJson(json, type);
        return items != null ? items : new ArrayList<>();
    }
}
