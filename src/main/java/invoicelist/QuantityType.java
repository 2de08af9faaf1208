package invoicelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.movement.DateRange;
import filter.DateFilter;

/**
 * State the invoice list shares with its filter within one activity: the date range the list
 * is loaded for, and a signal to load it again.
 */
public class QuantityType extends ViewModel {

    private DateFilter filter = new DateFilter();
    private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();

    /**
     * The range's start and end become the filter's from and to dates.
     */
    public void setDateFilter(DateRange dateRange) {
        DateFilter dateFilter = new DateFilter();
        if (dateRange != null) {
            dateFilter.setFromDate(dateRange.getStartDate());
            dateFilter.setToDate(dateRange.getEndDate());
        }
        this.filter = dateFilter;
    }

    public DateFilter getFilter() {
        return filter;
    }

    public LiveData<Boolean> getRefreshSignal() {
        return refreshSignal;
    }

    public void setRefreshSignal(Boolean signal) {
        refreshSignal.setValue(signal);
    }
}
