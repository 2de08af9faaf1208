/*
 * Holds the filter values for a query scoped by customer, dealer, distributor and market, with a
 * name and a start/end date pair, as a plain mutable bean. Every getter returns the stored
 * reference and every setter assigns it with no checks, so nothing ties startDate to endDate and
 * any object field may be null. Implementing Serializable lets the whole object be written out,
 * which succeeds only if the referenced DTOs are serializable too.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerDealerPeriodCriteria implements Serializable {

  private String name;
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;
  /**
   * Primitive flags default to false, so a fresh criteria neither includes inactive entries nor
   * limits itself to approved ones until a setter changes them.
   */
  private boolean includeInactive;
  private boolean onlyApproved;
  private DistributorDTO distributor;
  private CustomerDTO customer;
  private DealerDTO dealer;

  public CustomerDTO getCustomer() {
    return customer;
  }

  public DealerDTO getDealer() {
    return dealer;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public MarketDTO getMarket() {
    return market;
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public String getName() {
    return name;
  }

  public boolean isOnlyApproved() {
    return onlyApproved;
  }

  public boolean isIncludeInactive() {
    return includeInactive;
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDealer(DealerDTO dealer) {
    this.dealer = dealer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public void setOnlyApproved(boolean onlyApproved) {
    this.onlyApproved = onlyApproved;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }

  public void setIncludeInactive(boolean includeInactive) {
    this.includeInactive = includeInactive;
  }

  public void setStartDate(Calendar startDate) {
    this.startDate = startDate;
  }

  public void setName(String name) {
    this.name = name;
  }
}
