/*
 * Observable name plus start/end Calendar pair for data binding, each setter notifying its own
 * field id on change.
 */
package app.dalveno.criteria;

import androidx.databinding.BaseObservable;

import util.ValidationUtils;

import java.util.Calendar;

public class NameDateRangeModel extends BaseObservable {
  private String name;
  private Calendar startDate;
  private Calendar endDate;

  public String getName() {
    return name;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  /**
   * The name is compared with ValidationUtils.isEqual rather than by reference, so listeners hear
   * nothing when it reports the two strings as equal; the date setters use != instead.
   */
  public void setName(String name) {
    if (!ValidationUtils.isEqual(this.name, name)) {
      this.name = name;
      notifyPropertyChanged(6);
    }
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
