package app.order.secondary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped signal that the order screens are done and the product list should navigate up.
 */
public class NavigationViewModel extends ViewModel {

    private final MutableLiveData<Boolean> navigateUp = new MutableLiveData<>();

    public LiveData<Boolean> getNavigateUp() {
        return navigateUp;
    }

    public void setNavigateUp(Boolean navigateUp) {
        this.navigateUp.setValue(navigateUp);
    }
}
