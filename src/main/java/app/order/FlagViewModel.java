/*
 * Holds one Boolean in LiveData so that every observer of the same ViewModel instance receives it.
 */
package app.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Shares a boolean result as LiveData.
 */
public class FlagViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> result = new MutableLiveData<>();

    public FlagViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getResult() {
        return result;
    }

    /**
     * postValue may be called off the main thread. The value reaches observers later, and if
     * several values are posted before delivery, only the last one arrives.
     */
    public void setResult(Boolean result) {
        this.result.postValue(result);
    }

}
