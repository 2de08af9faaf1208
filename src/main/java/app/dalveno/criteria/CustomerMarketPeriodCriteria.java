/*
 * Groups customer, distributor and market selections with a name and a start/end Calendar pair for
 * period queries. Fields start null, setters store whatever is passed, including null, and no
 * order between startDate and endDate is enforced here.
 */
package app.dalveno.criteria;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerMarketPeriodCriteria implements Serializable {

  private String name;
  /**
   * Both dates are shared references: a caller that later mutates the Calendar it passed to
   * setStartDate or setEndDate alters this criteria as well.
   */
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;
  private DistributorDTO distributor;
  private CustomerDTO customer;

  public CustomerDTO getCustomer() {
    return customer;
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

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setEndDate(Calendar endDate) {
    this.endDate = endDate;
  }

  public void setMarket(MarketDTO market) {
    this.market = market;
  }

  public void setStartDate(Calendar startDate) {
    this.startDate = startDate;
  }

  public void setName(String name) {
    this.name = name;
  }
}
