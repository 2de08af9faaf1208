package app.salestarget;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dalveno.criteria.SolnoToDateModel;

/**
 * Activity-scoped target criteria shared by the target tabs, with the signals that make them load
 * again: reload to take the shared criteria afresh, refresh to keep their own.
 */
public class SharedTargetViewModel extends ViewModel {

    private final MutableLiveData<SolnoToDateModel> target = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();

    public LiveData<SolnoToDateModel> getTarget() {
        return target;
    }

    public void setTarget(SolnoToDateModel target) {
        this.target.setValue(target);
    }

    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload.setValue(reload);
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh.setValue(refresh);
    }
}
