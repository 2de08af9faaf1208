/*
 * Holds the state of one day's view: a loading flag and the selected plan detail as LiveData, and
 * the selected day as a plain field whose changes notify no observer. The LiveData setters use
 * postValue, so they may be called from any thread and observers get the value later on the main
 * thread.
 */
package pjp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;

import java.util.Calendar;

public class PjpDayViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private Calendar selectedDay;
    private MutableLiveData<MonthlyZaltaRoDetails> selectedDetailsData = new MutableLiveData<>();

    public LiveData<MonthlyZaltaRoDetails> getSelectedDetails() {
        return selectedDetailsData;
    }

    public Calendar getSelectedDay() {
        return selectedDay;
    }

    public LiveData<Boolean> getLoadingState() {
        return loading;
    }

    public void setSelectedDetails(MonthlyZaltaRoDetails selectedDetails) {
        this.selectedDetailsData.postValue(selectedDetails);
    }

    public void setSelectedDay(Calendar selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void setLoading(Boolean state) {
        loading.postValue(state);
    }
}
