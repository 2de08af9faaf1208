/*
 * Wraps one Boolean LiveData that callers change with setLoading and observe through the read-only
 * LiveData getter.
 */
package app.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * This view model class is used for loading status
 */
public class LoadingViewModel extends AndroidViewModel {
    // models
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LoadingViewModel(@NonNull Application application) {
        super(application);
    }

    // getters

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    // setters

    public void setLoading(Boolean loading) {
        // setValue has to run on the main thread, and a null argument is stored and delivered to
        // observers as it is.
        this.loading.setValue(loading);
    }
}
