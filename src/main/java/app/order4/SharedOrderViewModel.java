package app.order4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped signal that an order changed on its details screen, so the order lists load
 * again.
 */
public class SharedOrderViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refreshRequired = new MutableLiveData<>();

    public LiveData<Boolean> getRefreshRequired() {
        return refreshRequired;
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired.setValue(refreshRequired);
    }
}
