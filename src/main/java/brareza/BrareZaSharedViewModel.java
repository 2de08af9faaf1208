package brareza;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dalveno.criteria.DatePeriodModel;

/**
 * Activity-scoped filter of the project demand list, with the signals that make the list reload:
 * refresh after the filter changed, reset after a demand was added or changed.
 */
public class BrareZaSharedViewModel extends ViewModel {

    private DatePeriodModel filter;
    private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetSignal = new MutableLiveData<>();

    public DatePeriodModel getFilter() {
        return filter;
    }

    public void setDateFilter(DatePeriodModel filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getRefreshSignal() {
        return refreshSignal;
    }

    public void setRefreshSignal(boolean refresh) {
        refreshSignal.setValue(refresh);
    }

    public LiveData<Boolean> getResetSignal() {
        return resetSignal;
    }

    public void setResetSignal(boolean reset) {
        resetSignal.setValue(reset);
    }
}
