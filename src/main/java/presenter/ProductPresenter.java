package presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The order shown on the order details screen and the signal that it was approved, so the screen
 * loads it again.
 */
public class ProductPresenter extends ViewModel {

    private Long orderId;
    private final MutableLiveData<Boolean> approved = new MutableLiveData<>();

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public LiveData<Boolean> getApprovedLiveData() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved.setValue(approved);
    }
}
