/*
 * Holds the date range being edited; setDateRange uses setValue, so it must be called on the main
 * thread and takes effect at once.
 */
package app.movement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public class SelectedDateRangeViewModel extends ViewModel {
    private MutableLiveData<DateRange>
            dateRange = new MutableLiveData<>();

    public LiveData<DateRange> getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange.setValue(dateRange);
    }
}
