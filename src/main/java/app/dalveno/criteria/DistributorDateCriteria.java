/*
 * Narrows a query to one distributor and a start/end Calendar window in a plain Serializable bean
 * whose setters accept null and perform no range check, so an end before the start is stored as
 * given.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;
import java.util.Calendar;

public class DistributorDateCriteria implements Serializable {

  private Calendar startDate;
  private Calendar endDate;
  private DistributorDTO distributor;

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public void setStartDate(Calendar startDate) {
    this.startDate = startDate;
  }
}
