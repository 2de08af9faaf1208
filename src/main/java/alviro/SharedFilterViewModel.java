/*
 * Passes the applied filter from the sheet to its parent fragment: the filter is a plain field and
 * applied is LiveData. Because the filter is set before applied is posted, an observer of applied
 * already sees the new filter.
 */
package alviro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedFilterViewModel extends ViewModel {
    private AlviRoFilter filter;
    private MutableLiveData<Boolean> applied;
    private MutableLiveData<Boolean> filterChanged;

    public SharedFilterViewModel() {
        applied = new MutableLiveData<>();
        filterChanged = new MutableLiveData<>();
    }

    public AlviRoFilter getFilter() {
        return filter;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(Boolean applied) {
        this.applied.postValue(applied);
    }

    public void setFilter(AlviRoFilter filter) {
        this.filter = filter;
    }
}
