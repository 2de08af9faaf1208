/*
 * Observable pair of start and end calendars for data binding; each setter notifies its binding
 * property only when a different Calendar object is assigned.
 */
package app.movement;

import java.util.Calendar;

public class DateRange extends androidx.databinding.BaseObservable {

    private Calendar startDate;
    private Calendar
            endDate;

    /**
     * Returns null for null; the new range points at the same Calendar objects, so setting a date
     * on the copy does not change the source range.
     */
    public static DateRange copy(DateRange dateRange) {
        if (dateRange == null) return null;
        DateRange copy = new DateRange();
        copy.startDate = dateRange.startDate;
        copy.endDate = dateRange.endDate;
        return copy;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setEndDate(Calendar endDate) {
        if (this.endDate != endDate) {
            this.endDate = endDate;
            // data binding property id
            notifyPropertyChanged(42);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            // data binding property id
            notifyPropertyChanged(165);
        }
    }
}
