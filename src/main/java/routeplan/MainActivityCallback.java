package routeplan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

/**
 * Activity-scoped filter of the monthly route plan: the month picked in the filter dialog, and the
 * flag it raises on Apply so the plan of that month is loaded.
 */
public class MainActivityCallback extends ViewModel {

    private Calendar date;
    private final MutableLiveData<Boolean> submitStatus = new MutableLiveData<>();

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public LiveData<Boolean> getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(Boolean submitted) {
        submitStatus.setValue(submitted);
    }
}
