/*
 * Wraps a single Calendar; unlike the Serializable criteria beans, it does not implement
 * Serializable.
 */
package app.dalveno.criteria;

import java.util.Calendar;

public class DateCriteria {

  private Calendar date;

  public Calendar getDate() {
    return date;
  }

  public void setDate(Calendar date) {
    this.date = date;
  }
}
