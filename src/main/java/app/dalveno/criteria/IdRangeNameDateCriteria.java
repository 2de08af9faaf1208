/*
 * Holds an id range, a name, a single date, two user id fields and an approval filter string, all
 * nullable, in a Serializable bean with unchecked setters.
 */
package app.dalveno.criteria;

import java.io.Serializable;
import java.util.Calendar;

public class IdRangeNameDateCriteria implements Serializable {

  /**
   * Nothing checks that minId is at most maxId; since both are Long, unboxing a null bound to long
   * throws NullPointerException.
   */
  private Long minId;
  private Long maxId;
  private String name;
  private Calendar date;
  private Long userId;
  private Long notUserId;
  /**
   * A free-form String; this class places no limit on the values it accepts.
   */
  private String approveFilter;

  public String getName() {
    return name;
  }

  public Calendar getDate() {
    return date;
  }

  public Long getMaxId() {
    return maxId;
  }

  public Long getMinId() {
    return minId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDate(Calendar date) {
    this.date = date;
  }

  public void setMaxId(Long maxId) {
    this.maxId = maxId;
  }

  public void setMinId(Long minId) {
    this.minId = minId;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public Long getNotUserId() {
    return notUserId;
  }

  public void setNotUserId(Long notUserId) {
    this.notUserId = notUserId;
  }

  public String getApproveFilter() {
    return approveFilter;
  }

  public void setApproveFilter(String approveFilter) {
    this.approveFilter = approveFilter;
  }
}
