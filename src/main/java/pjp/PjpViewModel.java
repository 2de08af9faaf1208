/*
 * Holds the tour plan screen's state: permission flags read once, the selected date starting at
 * the current time, the current list of plan details, and a LiveData of the cached plan entry from
 * the database. saveZaltaRo turns a list into JSON with Gson and stores it with the save time
 * under a fixed key, the same key savedZaltaRo is looked up by.
 */
package pjp;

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

public class PjpViewModel extends AndroidViewModel {

    private AppDatabase2 repository;
    private AppDatabase database;

    private MutableLiveData<List<MonthlyZaltaRoDetails>> zaltaRoDetails = new MutableLiveData<>();
    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private LiveData<CacheEntry> savedZaltaRo;

    private boolean canManage;
    private boolean canView;
    private boolean dataLoaded;

    public PjpViewModel(Application application) {
        super(application);
        // Permissions are read only at construction, so a later change is not reflected until a
        // new instance is made.
        loadPermissions(application.getApplicationContext());
        // The cast requires the application to be a DalveNoApplication; any other type throws
        // ClassCastException.
        database = ((DalveNoApplication) getApplication()).getDatabase();
        repository = AppDatabase2.getInstance(database);
        // The key must match the one written in saveZaltaRo, or the saved plan is never read
        // back.
        savedZaltaRo = repository.getLiveEntry("PJP_TOUR_PLAN_DATE_AND_TIME");
        // setSelectedDate uses setValue, so it and setZaltaRoDetails must be called on the main
        // thread.
        setSelectedDate(Calendar.getInstance());
    }

    private void loadPermissions(Context context){
        canManage = PermissionUtil.hasPermission(context, Permission.MANAGE_PJP);
        canView = PermissionUtil.hasPermission(context, Permission.VIEW_PJP);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<CacheEntry> getSavedZaltaRo() {
        return savedZaltaRo;
    }

    public LiveData<List<MonthlyZaltaRoDetails>> getZaltaRoDetails() {
        return zaltaRoDetails;
    }

    public boolean getCanManage() {
        return canManage;
    }

    public boolean getCanView() {
        return canView;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Observers of zaltaRoDetails receive null, not an empty list.
     */
    public void clearZaltaRoDetails(){
        setZaltaRoDetails(null);
    }

    public void setSelectedDate(Calendar date){
        selectedDate.setValue(date);
    }

    public void saveZaltaRo(List<MonthlyZaltaRoDetails> planDetailsList) {
        // Only lists that pass isNotEmpty are saved, so clearing the plan leaves the earlier
        // cached entry in place.
        if(ValidationUtils.isNotEmpty(planDetailsList)) {
            Calendar now = Calendar.getInstance();
            CacheEntry data = new CacheEntry();
            String value = new Gson().toJson(planDetailsList);
            data.setKey("PJP_TOUR_PLAN_DATE_AND_TIME");
            data.setValue(value);
            data.setTime(now);
            repository.save(data);
        }
    }

    public void setZaltaRoDetails(List<MonthlyZaltaRoDetails> monthlyZaltaRoDetails) {
        this.zaltaRoDetails.setValue(monthlyZaltaRoDetails);
    }
}
