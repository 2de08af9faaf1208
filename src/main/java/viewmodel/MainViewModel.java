package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped signal that an order was approved on its details screen.
 */
public class MainViewModel extends ViewModel {

    private final MutableLiveData<Boolean> orderApproved = new MutableLiveData<>();

    public LiveData<Boolean> getOrderApproved() {
        return orderApproved;
    }

    public void setOrderApproved(boolean approved) {
        orderApproved.setValue(approved);
    }
}
