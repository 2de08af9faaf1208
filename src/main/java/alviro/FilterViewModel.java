/*
 * Holds the filter being edited in the sheet; setFilter uses setValue, so it must be called on the
 * main thread, and the new value can be read at once.
 */
package alviro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public class FilterViewModel extends ViewModel {
    private MutableLiveData<AlviRoFilter> filterData;

    public FilterViewModel() {
        filterData = new MutableLiveData<>();
    }

    public LiveData<AlviRoFilter> getFilterData() {
        return filterData;
    }

    public void setFilter(AlviRoFilter filter) {
        filterData.setValue(filter);
    }
}
