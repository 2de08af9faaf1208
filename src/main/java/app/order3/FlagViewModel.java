/*
 * Keeps one Boolean flag as LiveData; setFlag posts it, so callers on any thread may set it.
 */
package app.order3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {
    private MutableLiveData<Boolean> flag = new MutableLiveData<>();
    public void setFlag(Boolean isSuccess) {
        this.flag.postValue(isSuccess);
    }
}
