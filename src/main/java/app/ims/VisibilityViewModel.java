/*
 * Holds one visibility flag as LiveData that observers can watch and any thread can set through
 * postValue.
 */
package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VisibilityViewModel extends ViewModel {

    private MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public LiveData<Boolean> getVisible() {
        return visible;
    }

    public void setVisible(Boolean flag) {
        this.visible.postValue(flag);
    }
}
