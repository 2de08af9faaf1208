package app.dashboard3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

/**
 * Callers see the loading flag only as LiveData; it changes through setLoading.
 */
public class ProgressViewModel extends ViewModel {

    private r_2<Boolean> loading = new r_2<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading.n(isLoading);
    }
}
