package repository;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import app.model.CustomerFilter;
import model.CreditCustomerDTO;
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
}
