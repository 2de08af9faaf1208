/*
 * Holds a chosen filter date as LiveData for observers, plus a plain selected flag that callers
 * read and set directly, with no notification.
 */
package app.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class DateFilterViewModel extends AndroidViewModel {

    private boolean selected;
    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<Calendar>();
    private MutableLiveData<Boolean> selectedFlag = new MutableLiveData<Boolean>();

    public DateFilterViewModel(Application application) {
        super(application);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * setValue must run on the main thread; observers get the new Calendar straight away.
     */
    public void setSelectedDate(Calendar date) {
        selectedDate.setValue(date);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
