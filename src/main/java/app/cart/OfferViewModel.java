/*
 * Holds a loading flag as LiveData for screens that observe it; setLoading uses setValue, so it
 * must be called on the main thread, and observers see each change.
 */
package app.cart;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class OfferViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> loading;

    public OfferViewModel(@NonNull Application application) {
        super(application);
        loading = new MutableLiveData<>();
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading.setValue(loading);
    }
}
