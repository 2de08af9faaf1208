/*
 * Observable start/end date pair for data binding; each setter notifies its listeners only when a
 * different Calendar object is assigned.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class DatePeriodModel extends BaseObservable {
  private Calendar startDate;
  private Calendar endDate;

  /**
   * Shallow copy: both instances share the same Calendar objects, and because the fields are
   * written directly no change notification fires; a null source yields null.
   */
  public static DatePeriodModel copy(DatePeriodModel src) {
    if (src == null) return null;
    DatePeriodModel dest = new DatePeriodModel();
    dest.startDate = src.startDate;
    dest.endDate = src.endDate;
    return dest;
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
      notifyPropertyChanged(42);
    }
  }

  public void setStartDate(Calendar startDate) {
    if (this.startDate != startDate) {
      this.startDate = startDate;
      notifyPropertyChanged(165);
    }
  }
}
