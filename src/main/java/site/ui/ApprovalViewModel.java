package site.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped signal that the site shown changed, after an approval or a location update, so
 * the details screen reloads it.
 */
public class ApprovalViewModel extends ViewModel {

    private final MutableLiveData<Boolean> reload = new MutableLiveData<>();

    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload.setValue(reload);
    }

    /**
     * An updated site location asks for the same reload as an approval.
     */
    public void setUpdated(boolean updated) {
        setReload(updated);
    }
}
