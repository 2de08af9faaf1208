package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Signal that the secondary order list should be fetched again; cleared once the fetch starts.
 */
public class SecondaryOrderViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>();

    public LiveData<Boolean> getRefreshSignal() {
        return refreshSignal;
    }

    public void setRefreshing(boolean refreshing) {
        refreshSignal.setValue(refreshing);
    }
}
