/*
 * Holds a loading flag as LiveData so observers can show or hide progress. The value is null until
 * setLoading is first called, and setValue requires the main thread.
 */
package app.dashboard3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ProgressViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }
}
