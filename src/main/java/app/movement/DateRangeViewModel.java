package app.movement;

import android.app.Application;

import androidx.databinding.j_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import app.common.PermissionUtil;

import java.util.Calendar;

import app.util.DateUtils;
import app.permission.Permission;

public class DateRangeViewModel extends AndroidViewModel {
    /**
     * These fields are public as well as exposed through read-only getters. Code can write them
     * directly, bypassing the setters below.
     */
    public r_2<Calendar>
            startDate = new r_2<>();
    public r_2<Calendar>
            endDate = new r_2<>();
    public r_2<Calendar>
            pickedDate = new r_2<>();
    private j_2<String>
            fromText = new j_2<>();
    private j_2<String>
            toText = new j_2<>();
    /**
     * Is location tracking enabled
     */
    private boolean locationTracking;

    /**
     * The tracking permission is read once here and never refreshed.
     */
    public DateRangeViewModel(Application application) {
        super(application);
        locationTracking = PermissionUtil.hasPermission(application.getApplicationContext(),
                Permission.ENABLE_LOCATION_TRACKING);
    }

    /**
     * Arguments go month first, then year, in that order to DateUtils.getCalendar.
     */
    public Calendar createCalendar(int month, int year) {
        return DateUtils.getCalendar(month, year);
    }

    public j_2<String> getFromText() {
        return fromText;
    }

    public LiveData<Calendar> getPickedDate() {
        return pickedDate;
    }

    public LiveData<Calendar> getStartDate() {
        return startDate;
    }

    public j_2<String> getToText() {
        return toText;
    }

    public LiveData<Calendar> getEndDate() {
        return endDate;
    }

    public boolean isLocationTracking() {
        return locationTracking;
    }

    public void setPickedDate(Calendar date) {
        pickedDate.l(date);
    }

    public void setStartDate(Calendar date) {
        startDate.l(date);
    }

    public void setEndDate(Calendar date) {
        endDate.l(date);
    }
}
