/*
 * Builds the list of days for the month of the selected date, or of today when none is set,
 * attaches each plan detail to the day of its tour date, and posts the list to days. buildDays
 * reads planData and selectedDate only when called, so it must run after they are set; setPlan
 * posts asynchronously, so a buildDays call straight after it may still see the old plan.
 */
package pjp;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.CalendarDay;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.PjpZaltaRo;

import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PjpCalendarViewModel extends AndroidViewModel {

    private Long userId;
    private MutableLiveData<PjpZaltaRo> planData = new MutableLiveData<>();
    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private MutableLiveData<List<CalendarDay>> days = new MutableLiveData<>();

    public PjpCalendarViewModel(Application application) {
        super(application);
        setupContext(getApplication().getApplicationContext());
    }

    private void setupContext(Context context) {}

    public void buildDays() {
        List<CalendarDay> items = new ArrayList<>();
        Calendar calendar;
        if(selectedDate.getValue()!=null) {
            // Cloned so stepping through the month does not change the observed selected date.
            calendar = (Calendar) selectedDate.getValue().clone();
        } else {
            calendar = Calendar.getInstance();
        }
        // For a February in a leap year this is 29, giving 29 entries at positions 0 to 28.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for(int i = 1; i <= lastDay; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            items.add(new CalendarDay(calendar));
        }
        PjpZaltaRo zaltaRo = planData.getValue();
        if(zaltaRo!=null) {
            for(MonthlyZaltaRoDetails details : zaltaRo.getDetailsList()) {
                if(details==null) continue;
                // Details with no parsable date are skipped; only the day of month is used, so a
                // detail from another month lands on the same day number here.
                Calendar date = DateUtils.parseCalendar(details.getTourDate());
                if(date==null) continue;
                // Days of the month start at 1, list positions at 0
                int index = date.get(Calendar.DAY_OF_MONTH) - 1;
                // A day number past the list end, such as 31 in a 30-day month, throws here; the
                // detail is logged and dropped.
                try {
                    items.get(index).getTourPlans().add(details);
                } catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        }
        // postValue lets buildDays run off the main thread.
        days.postValue(items);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public Long getUserId() {
        return userId;
    }

    public LiveData<List<CalendarDay>> getDays() {
        return days;
    }

    public LiveData<PjpZaltaRo> getPlan() {
        return planData;
    }

    public void setSelectedDate(Calendar calendar) {
        this.selectedDate.setValue(calendar);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setPlan(PjpZaltaRo plan) {
        this.planData.postValue(plan);
    }
}
