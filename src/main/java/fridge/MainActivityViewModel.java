package fridge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped signal that the retailer's fridges changed, so the fridge list loads them again.
 */
public class MainActivityViewModel extends ViewModel {

    private final MutableLiveData<Boolean> fridgeRefresh = new MutableLiveData<>();

    public LiveData<Boolean> getFridgeRefresh() {
        return fridgeRefresh;
    }

    public void setFridgeRefresh(boolean refresh) {
        fridgeRefresh.setValue(refresh);
    }
}
