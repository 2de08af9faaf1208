/*
 * Holds the state behind the today's-PJP screen: the picked date, the displayed plans, permission
 * flags read once at construction, and a LiveData cache entry under a fixed key. The fragment
 * reads the permission flags to decide whether to load, and observes the date, the plans and the
 * cache entry. It calls savePlans so that today's plans can be restored from the cache later.
 */
package app.dashboard3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;
import app.db.AppDatabase2;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.google.gson.Gson;

import util.ValidationUtils;

import java.util.Calendar;
import java.util.List;

import enums.Permission;

import entity.CacheEntry;

public class TodaysPjpViewModel extends AndroidViewModel {
    /**
     * Backed by the repository under the same key that savePlans writes, so a saved list can come
     * back through this LiveData.
     */
    private LiveData<CacheEntry> storedPlan;
    private MutableLiveData<List<MonthlyZaltaRoDetails>> plans = new MutableLiveData<>();
    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>();
    private AppDatabase database;
    private AppDatabase2 repository;
    private boolean manageAllowed;
    private boolean viewAllowed;
    private boolean routeEnabled;

    public TodaysPjpViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // Permissions are read once here, so a change during the view model's lifetime is not
        // seen.
        loadPermissions(context);
        this.database = ((DalveNoApplication) getApplication()).getDatabase();
        this.repository = AppDatabase2.getInstance(database);
        storedPlan = repository.getLiveEntry("PJP_TOUR_PLAN_DATE_AND_TIME");
        // Starts on the current date, so the first date emission is today and starts no load in
        // the fragment.
        setSelectedDate(Calendar.getInstance());
    }

    private void loadPermissions(Context context) {
        manageAllowed = PermissionUtil.hasPermission(context, Permission.MANAGE_PJP);
        viewAllowed = PermissionUtil.hasPermission(context, Permission.VIEW_PJP);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public LiveData<CacheEntry> getStoredPlan() {
        return storedPlan;
    }

    public LiveData<List<MonthlyZaltaRoDetails>> getPlans() {
        return plans;
    }

    public void clearPlans() {
        setPlans(null);
    }

    public boolean isManageAllowed() {
        return manageAllowed;
    }

    public boolean isViewAllowed() {
        return viewAllowed;
    }

    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate.setValue(selectedDate);
    }

    public void savePlans(List<MonthlyZaltaRoDetails> plans) {
        // A null or empty list, as judged by isNotEmpty, leaves the previous cache entry in place.
        boolean saveData = ValidationUtils.isNotEmpty(plans);
        if (saveData) {
            CacheEntry cache = new CacheEntry();
            Calendar now = Calendar.getInstance();
            Gson gson = new Gson();
            String planData = gson.toJson(plans);
            cache.setKey("PJP_TOUR_PLAN_DATE_AND_TIME");
            cache.setValue(planData);
            // The fragment compares this timestamp with today to decide whether the JSON can still
            // be used.
            cache.setTime(now);
            repository.save(cache);
        }
    }

    public void setPlans(List<MonthlyZaltaRoDetails> plans) {
        // setValue must be called on the main thread, so callers must run there.
        this.plans.setValue(plans);
    }
}
