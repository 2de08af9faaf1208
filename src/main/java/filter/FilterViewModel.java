package filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

/**
 * The month a report is shown for, and the signal its filter dialog raises on Apply so the report
 * loads again.
 */
public class FilterViewModel extends ViewModel {

    private Calendar calendar;
    private final MutableLiveData<Boolean> refreshRequested = new MutableLiveData<>();

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public LiveData<Boolean> getRefreshRequestedLive() {
        return refreshRequested;
    }

    public void setRefreshRequested(boolean requested) {
        refreshRequested.setValue(requested);
    }
}
