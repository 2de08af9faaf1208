/*
 * Holds a date as observable LiveData, plus a plain flag and counter; all three survive
 * configuration changes along with the view model.
 */
package app.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class CalendarViewModel extends AndroidViewModel {

    private MutableLiveData<Calendar> date = new MutableLiveData<Calendar>();
    private boolean flag = false;
    private int count = 0;

    public CalendarViewModel(Application application) {
        super(application);
        // Starts at the current date and time, so an observer gets a value as soon as it
        // subscribes.
        setDate(Calendar.getInstance());
    }

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setDate(Calendar date) {
        this.date.setValue(date);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
