/*
 * Holds start, end and picked calendars as LiveData, plus from and to text fields, for a date
 * range screen, and reads the location tracking permission once when created. The setters use
 * postValue, so they may be called from any thread and observers see the new date later on the
 * main thread. Reading a value right after calling a setter can still return the old one.
 */
package app.movement;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import java.util.Calendar;

import util.DateUtils;
import enums.Permission;

public class DateRangeViewModel extends AndroidViewModel {
    public MutableLiveData<Calendar>
            startDate = new MutableLiveData<>();
    public MutableLiveData<Calendar>
            endDate = new MutableLiveData<>();
    public MutableLiveData<Calendar>
            pickedDate = new MutableLiveData<>();
    private ObservableField<String>
            fromText = new ObservableField<>();
    private ObservableField<String>
            toText = new ObservableField<>();
    /**
     * Is location tracking enabled
     */
    private boolean locationTracking;

    public DateRangeViewModel(Application application) {
        super(application);
        // Checked only at construction, so a later change to the permission is not seen until a
        // new view model is created.
        locationTracking = PermissionUtil.hasPermission(application.getApplicationContext(),
                Permission.ENABLE_LOCATION_TRACKING);
    }

    /**
     * Delegates to DateUtils.getCalendar; the month argument comes before the year.
     */
    public Calendar createCalendar(int month, int year) {
        return DateUtils.getCalendar(month, year);
    }

    public ObservableField<String> getFromText() {
        return fromText;
    }

    public LiveData<Calendar> getPickedDate() {
        return pickedDate;
    }

    public LiveData<Calendar> getStartDate() {
        return startDate;
    }

    public ObservableField<String> getToText() {
        return toText;
    }

    public LiveData<Calendar> getEndDate() {
        return endDate;
    }

    public boolean isLocationTracking() {
        return locationTracking;
    }

    public void setPickedDate(Calendar date) {
        pickedDate.postValue(date);
    }

    public void setStartDate(Calendar date) {
        startDate.postValue(date);
    }

    public void setEndDate(Calendar date) {
        endDate.postValue(date);
    }
}
