package filter;

import java.util.Calendar;

/**
 * A from-to date range for list and report requests.
 */
public class DateFilter {

    private Calendar fromDate;
    private Calendar toDate;

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }
}
