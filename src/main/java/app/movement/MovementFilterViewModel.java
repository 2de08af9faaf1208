/*
 * The date range is a plain field that is read and replaced directly, while the submit and apply
 * flags are LiveData set through postValue, so observers receive them later on the main thread.
 */
package app.movement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Activity-scoped state shared with {@link MovementFilterDialog}: the applied
 * date range and the filter events.
 */
public class MovementFilterViewModel extends ViewModel {
    private MutableLiveData<Boolean> submitEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();
    private DateRange dateRange;

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public LiveData<Boolean> getSubmitEvent() {
        return submitEvent;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public void setApplyEvent(Boolean value) {
        applyEvent.postValue(value);
    }

    public void setSubmitEvent(Boolean value) {
        submitEvent.postValue(value);
    }

    /**
     * Stores the given object itself; the filter dialog passes its edited copy here.
     */
    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }
}
