/*
 * Carries a customer, a distributor, a name, a code and a date pair as a mutable Serializable
 * bean. Setters assign without validation and getters hand back the same references. A Calendar
 * read from getStartDate or getEndDate is the stored instance, so changing it in place changes
 * this criteria too.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerDistributorTextCriteria implements Serializable {

  private String name;
  /**
   * Kept separate from name, so the two text values can each be set or left null on their own.
   */
  private String code;
  private Calendar startDate;
  private Calendar endDate;
  private DistributorDTO distributor;
  private CustomerDTO customer;

  public String getCode() {
    return code;
  }

  public CustomerDTO getCustomer() {
    return customer;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public String getName() {
    return name;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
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

  public void setName(String name) {

    this.name = name;
  }
}
