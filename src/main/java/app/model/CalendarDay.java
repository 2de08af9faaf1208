package app.model;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day of a month calendar with the tour plan entries made for it.
 */
public class CalendarDay implements Serializable {

    private Calendar date;
    private List<MonthlyZaltaRoDetails> tourPlans = new ArrayList<>();
    /**
     * Today and later days can be planned; earlier days only be viewed.
     */
    private boolean editable;

    /**
     * Keeps its own copy of the date, so the caller may go on changing its calendar.
     */
    public CalendarDay(Calendar date) {
        this.date = (Calendar) date.clone();
        Calendar today = Calendar.getInstance();
        this.editable = this.date.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                || (this.date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && this.date.get(Calendar.DAY_OF_YEAR) >= today.get(Calendar.DAY_OF_YEAR));
    }

    public Calendar getDate() {
        return date;
    }

    public List<MonthlyZaltaRoDetails> getTourPlans() {
        return tourPlans;
    }

    public void setTourPlans(List<MonthlyZaltaRoDetails> tourPlans) {
        this.tourPlans = tourPlans;
    }

    public boolean isEditable() {
        return editable;
    }
}
