/*
 * Observable start/end Calendar pair for data binding, with a static shallow copy; each setter
 * fires notifyPropertyChanged with its own field id only when the reference changes.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class DateRangeModel extends BaseObservable {
  private Calendar startDate;
  private Calendar endDate;

  public static DateRangeModel copy(DateRangeModel src) {
    if (src == null) return null;
    DateRangeModel dest = new DateRangeModel();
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

  /**
   * A new Calendar holding the same time still notifies, while mutating the current Calendar in
   * place never does, because only the reference is compared.
   */
  public void setStartDate(Calendar startDate) {
    if (this.startDate != startDate) {
      this.startDate = startDate;
      notifyPropertyChanged(165);
    }
  }
}
