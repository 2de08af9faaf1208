/*
 * Holds a single Boolean flag as LiveData; setFlag uses postValue, so it may be called from any
 * thread, and the value lands later on the main thread.
 */
package alviro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {
    private MutableLiveData<Boolean> flag;

    public FlagViewModel() {
        flag = new MutableLiveData<>();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean value) {
        flag.postValue(value);
    }
}
