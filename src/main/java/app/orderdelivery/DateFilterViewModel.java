package app.orderdelivery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.DateFilter;

/**
 * The date range, and market, of an order vs delivery report, with the reload signal its filter
 * dialog raises on Apply. Scoped to the report fragment; the dialog reaches it as the parent
 * fragment's.
 */
public class DateFilterViewModel extends ViewModel {

    private DateFilter filter;
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>();

    public DateFilter getFilter() {
        return filter;
    }

    public void setFilter(DateFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload.setValue(reload);
    }
}
