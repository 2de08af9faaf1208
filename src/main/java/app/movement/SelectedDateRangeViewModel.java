package app.movement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util.MutableLiveValue;

/**
 * Fragment-scoped working copy of the range. Edits stay here until Apply hands them over.
 */
public class SelectedDateRangeViewModel extends ViewModel {
    private MutableLiveValue<DateRange>
            dateRange = new MutableLiveValue<>();

    public LiveData<DateRange> getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange.update(dateRange);
    }
}
