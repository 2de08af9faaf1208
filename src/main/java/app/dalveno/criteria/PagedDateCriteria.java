/*
 * Serializable criteria holding a page size, a date and a user id, all nullable.
 */
package app.dalveno.criteria;

import java.io.Serializable;
import java.util.Calendar;

public class PagedDateCriteria implements Serializable {

  /**
   * No bound is enforced, so zero, negative or null page sizes are stored as given.
   */
  private Long pageSize;
  private Calendar date;
  private Long userId;

  public Calendar getDate() {
    return date;
  }

  public Long getPageSize() {
    return pageSize;
  }

  public void setDate(Calendar date) {
    this.date = date;
  }

  public void setPageSize(Long pageSize) {
    this.pageSize = pageSize;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }
}
